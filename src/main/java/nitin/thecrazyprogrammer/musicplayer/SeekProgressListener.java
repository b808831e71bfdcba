/*
 * Keeps the elapsed-time label in step with the seek bar while it moves, and seeks the player only
 * when the user lets go.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.widget.SeekBar;

class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    final Player player;

    SeekProgressListener(Player _player) {
        player = _player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the shared PlaybackState.seekBar rather than the callback's arguments, so that bar
        // must be the one this listener is attached to.
        PlaybackState.elapsedText.setText(Player.formatTime(Integer.toString(PlaybackState.seekBar.getProgress())));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The null check covers a drag when no player exists. Progress is in milliseconds, the
        // same unit that seekTo takes.
        if (PlaybackState.player != null) PlaybackState.player.seekTo(PlaybackState.seekBar.getProgress());
    }

}
