package nitin.thecrazyprogrammer.musicplayer;

import android.graphics.Color;
import android.view.View;

/**
 * Shows Folders and highlights its tab; every other tab is reset to colour 0, which is
 * transparent.
 */
class FoldersTabClickListener implements View.OnClickListener {
	final Lists lists;

	FoldersTabClickListener(Lists lists) {
		this.lists = lists;
	}

	public void onClick(View v) {
		this.lists.showFolders();
		// showFolders runs first, so if parseColor throws on highlightColor, the list has switched
		// but no tab colours change.
		this.lists.foldersTab.setBackgroundColor(Color.parseColor(this.lists.highlightColor));
		this.lists.allSongsTab.setBackgroundColor(0);
		this.lists.artistsTab.setBackgroundColor(0);
		this.lists.albumsTab.setBackgroundColor(0);
		this.lists.playlistsTab.setBackgroundColor(0);
		this.lists.nowPlayingTab.setBackgroundColor(0);
	}
}
