/*
 * Switches the lists screen to albums when this tab is clicked, paints the tab with the highlight
 * color, and sets the other five tabs to 0, which is a transparent background.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.graphics.Color;
import android.view.View;

class AlbumsTabClickListener implements View.OnClickListener {
	final Lists lists;

	AlbumsTabClickListener(Lists lists) {
		this.lists = lists;
	}

	public void onClick(View v) {
		this.lists.showAlbums();
		this.lists.albumsTab.setBackgroundColor(Color.parseColor(this.lists.highlightColor));
		this.lists.allSongsTab.setBackgroundColor(0);
		this.lists.artistsTab.setBackgroundColor(0);
		this.lists.nowPlayingTab.setBackgroundColor(0);
		this.lists.playlistsTab.setBackgroundColor(0);
		this.lists.foldersTab.setBackgroundColor(0);
	}
}
