/*
 * Handles taps in the playlists menu list. Row 0 opens the create-playlist dialog, rows 1 to 3
 * show the top 10, 20 or 50 songs, and later rows load a saved playlist by name from preferences.
 * playlistPending records whether the list is still waiting for songs. The view is replaced with a
 * song list and item listeners only when playlistPending ends at 0.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ListsMenuClickListener implements AdapterView.OnItemClickListener {
	final Lists lists;

	ListsMenuClickListener(Lists lists) {
		this.lists = lists;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {

		this.lists.currentPosition = -1;
		List items = new ArrayList();
		((PlaylistAdapter) this.lists.listView.getAdapter()).notifyDataSetChanged();
		if (position == 0) {
			this.lists.showCreatePlaylistDialog();
		} else {
			this.lists.filtered = 1;
			this.lists.savedPosition = position;

			if (position == 1) {
				this.lists.playlistPending = 0;
				items = this.lists.getTopSongs(10);
			}
			if (position == 2) {
				this.lists.playlistPending = 0;
				items = this.lists.getTopSongs(20);
			}
			if (position == 3) {
				this.lists.playlistPending = 0;
				items = this.lists.getTopSongs(50);
			}

			if (position > 3) {
				this.lists.playlistPending = 1;
			}

			// A saved playlist clears playlistPending only when its stored string is not empty. A
			// missing or empty playlist shows a toast and keeps the current list.
			if (this.lists.playlistPending == 1) {

				String previous = PlaybackState.playlistPrefs.getString(
						(String) this.lists.currentItems.get(position), null);

				if (previous != null) {
					if (!previous.equals("")) {
						this.lists.playlistPending = 0;
						// split drops the trailing empty string left by the final separator.
						String[] parts = previous
								.split(PlaybackState.separator);
						for (int i = 0; i < parts.length; i++) {
							items.add(parts[i]);
						}
					} else {
						Toast.makeText(this.lists, "Playlist Empty",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this.lists, "Playlist Empty",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (this.lists.playlistPending == 0) {

				if (position != 1 || position != 2 || position != 3) {
					Collections.sort(items);
				}
				this.lists.listView.setAdapter(new SongListAdapter(this.lists, this.lists,
						items));
				this.lists.setItemListeners(items);
			}

		}
	}
}
