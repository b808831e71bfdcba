package nitin.thecrazyprogrammer.musicplayer;

import android.graphics.Color;
import android.view.View;

/**
 * Shows the playlists when this tab is clicked, paints the tab with the highlight color, and
 * resets the other five tabs to 0, a transparent background.
 */
class PlaylistsTabClickListener implements View.OnClickListener {
	final Lists lists;

	PlaylistsTabClickListener(Lists lists) {
		this.lists = lists;
	}

	public void onClick(View v) {
		this.lists.showPlaylists();
		this.lists.playlistsTab.setBackgroundColor(Color.parseColor(this.lists.highlightColor));
		this.lists.allSongsTab.setBackgroundColor(0);
		this.lists.artistsTab.setBackgroundColor(0);
		this.lists.albumsTab.setBackgroundColor(0);
		this.lists.nowPlayingTab.setBackgroundColor(0);
		this.lists.foldersTab.setBackgroundColor(0);
	}
}
