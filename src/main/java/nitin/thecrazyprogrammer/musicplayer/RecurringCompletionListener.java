package nitin.thecrazyprogrammer.musicplayer;

import android.media.MediaPlayer;
import android.util.Log;

//Completion Listener
class RecurringCompletionListener implements MediaPlayer.OnCompletionListener {

	/**
	 * When a song finishes, plays the next one, or plays again when isLoop is set.
	 */
	public void onCompletion(MediaPlayer mp) {
		Log.i("Hurray", "Recurring Service");
		PlaybackState.isPlaying = true;
		if (!PlaybackState.isLoop) {
			Player.playNext();
		} else {
			Player.playSong();
		}
	}

}
