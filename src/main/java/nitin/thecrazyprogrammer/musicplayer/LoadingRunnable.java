/*
 * Finishes the loading screen. Unless back was pressed, it resets data, loads preferences, stats
 * and songs, normalizes the song list, then loads now playing and the total count. The player
 * activity starts either way.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Intent;

class LoadingRunnable implements Runnable {
	final Loading loading;

	LoadingRunnable(Loading loading) {
		this.loading = loading;
	}

	public void run() {
		if (!this.loading.backPressed) {

			this.loading.resetData();
			this.loading.loadPreferences();
			this.loading.loadStats();

			Loading.loadSongs();
			Loading.normalizeSongList();

			this.loading.loadNowPlaying();

			this.loading.updateTotalSongs();

		}
		Intent playerIntent = new Intent(this.loading, Player.class);
		this.loading.startActivity(playerIntent);
		this.loading.finish();
	}
}
