/*
 * Prepared listener whose callback does nothing when the player finishes preparing.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.media.MediaPlayer;

class NoOpPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
