/*
 * Seek-complete listener whose callback does nothing when a seek finishes.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.media.MediaPlayer;

class NoOpSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }
}
