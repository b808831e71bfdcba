package nitin.thecrazyprogrammer.musicplayer;

import android.media.AudioManager;

/**
 * Keeps playback running when other apps take or return audio focus. Every branch checks
 * PlaybackState.player for null first, because focus changes can arrive before a player exists.
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    // Set when a transient loss paused a playing song, so that the gain resumes it.
    boolean pausedForTransientLoss = false;

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (PlaybackState.player != null) {
                    // Restores full volume after a ducked loss. Volume values run from 0 to 1 per
                    // channel.
                    PlaybackState.player.setVolume(1, 1);
                    if (pausedForTransientLoss) {
                        pausedForTransientLoss = false;
                        Player.resumePlayback();
                    }
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                if (PlaybackState.player != null) {
                    Player.pausePlayback();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (PlaybackState.player != null) {
                    pausedForTransientLoss = PlaybackState.isPlaying;
                    Player.pausePlayback();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (PlaybackState.player != null) {
                    // Ducks to 20% volume rather than pausing, since the other audio is brief and
                    // allows mixing.
                    PlaybackState.player.setVolume(0.2f, 0.2f);
                }
                break;

            default:

                break;
        }
    }
}
