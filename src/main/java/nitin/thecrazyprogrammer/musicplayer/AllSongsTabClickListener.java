/*
 * Shows all songs when this tab is clicked, then paints the tab with the highlight color and
 * resets the other five tabs to 0, a transparent background.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.graphics.Color;
import android.view.View;

class AllSongsTabClickListener implements View.OnClickListener {
	final Lists lists;

	AllSongsTabClickListener(Lists lists) {
		this.lists = lists;
	}

	public void onClick(View v) {
		this.lists.showAllSongs();
		this.lists.allSongsTab.setBackgroundColor(Color.parseColor(this.lists.highlightColor));
		this.lists.nowPlayingTab.setBackgroundColor(0);
		this.lists.artistsTab.setBackgroundColor(0);
		this.lists.albumsTab.setBackgroundColor(0);
		this.lists.playlistsTab.setBackgroundColor(0);
		this.lists.foldersTab.setBackgroundColor(0);
	}
}
