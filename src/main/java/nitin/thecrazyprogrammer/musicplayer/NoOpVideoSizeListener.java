/*
 * Video size listener whose callback ignores the player, width and height it receives.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.media.MediaPlayer;

class NoOpVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }
}
