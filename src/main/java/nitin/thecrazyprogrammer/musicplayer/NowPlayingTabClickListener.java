/*
 * Shows the now playing list when this tab is clicked, paints the tab with the highlight color,
 * and resets the other five tabs to 0, which is transparent.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.graphics.Color;
import android.view.View;

class NowPlayingTabClickListener implements View.OnClickListener {
	final Lists lists;

	NowPlayingTabClickListener(Lists lists) {
		this.lists = lists;
	}

	public void onClick(View v) {
		this.lists.showNowPlaying();
		this.lists.nowPlayingTab.setBackgroundColor(Color.parseColor(this.lists.highlightColor));
		this.lists.allSongsTab.setBackgroundColor(0);
		this.lists.artistsTab.setBackgroundColor(0);
		this.lists.albumsTab.setBackgroundColor(0);
		this.lists.playlistsTab.setBackgroundColor(0);
		this.lists.foldersTab.setBackgroundColor(0);
	}
}
