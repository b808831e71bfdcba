/*
 * Switches the shared Lists screen to its artist view when the Artists tab is tapped, then gives
 * that tab the highlight colour and clears the background of the five other tabs.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.graphics.Color;
import android.view.View;

class ArtistsTabClickListener implements View.OnClickListener {
	final Lists lists;

	ArtistsTabClickListener(Lists lists) {
		this.lists = lists;
	}

	public void onClick(View v) {
		this.lists.showArtists();
		this.lists.artistsTab.setBackgroundColor(Color.parseColor(this.lists.highlightColor));
		this.lists.allSongsTab.setBackgroundColor(0);
		this.lists.nowPlayingTab.setBackgroundColor(0);
		this.lists.albumsTab.setBackgroundColor(0);
		this.lists.playlistsTab.setBackgroundColor(0);
		this.lists.foldersTab.setBackgroundColor(0);
	}
}
