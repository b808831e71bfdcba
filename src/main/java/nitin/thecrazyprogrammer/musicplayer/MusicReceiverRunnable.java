/*
 * Acts on the button press count: one press toggles pause and resume, and two presses skip to the
 * next song if any songs exist. The count then resets to 0.
 */
package nitin.thecrazyprogrammer.musicplayer;

class MusicReceiverRunnable implements Runnable {
	final MusicReceiver receiver;

	MusicReceiverRunnable(MusicReceiver receiver) {
		this.receiver = receiver;
	}

	public void run() {

		if (MusicReceiver.pressCount == 1) {
			if (PlaybackState.isPlaying) {
				Player.pausePlayback();
			} else {
				Player.resumePlayback();
			}
		}
		if (MusicReceiver.pressCount == 2 && !PlaybackState.allSongs.isEmpty()) {
			Player.playNext();
		}

		MusicReceiver.pressCount = 0;
	}

}
