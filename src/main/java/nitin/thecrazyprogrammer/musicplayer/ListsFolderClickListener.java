/*
 * Shows the songs of a tapped folder. It clears the row highlight, marks the list as filtered,
 * collects every cursor song whose parent folder name equals the tapped item, and shows those
 * songs sorted.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ListsFolderClickListener implements AdapterView.OnItemClickListener {
	final Lists lists;

	ListsFolderClickListener(Lists lists) {
		this.lists = lists;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Setting -1 removes the highlight once the adapter redraws.
		this.lists.currentPosition = -1;
		((PlaylistAdapter) this.lists.listView.getAdapter()).notifyDataSetChanged();
		this.lists.filtered = 1;
		this.lists.savedPosition = position;
		List items = new ArrayList();

		if (PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0) {
			PlaybackState.songCursor.moveToFirst();
			do {
				// Column 0 holds the file path. Cutting at the last two slashes keeps the parent
				// folder, e.g. "/x/Music/Rock/a.mp3" gives "/x/Music/Rock" and then "Rock".
				String data = PlaybackState.songCursor.getString(0);
				data = data.substring(0, data.lastIndexOf("/"));
				data = data.substring(data.lastIndexOf("/") + 1);
				if (data.equals(this.lists.currentItems.get(position))) {
					items.add(PlaybackState.songCursor.getString(1));
				}
			} while (PlaybackState.songCursor.moveToNext());
		}

		Collections.sort(items);
		this.lists.listView.setAdapter(new SongListAdapter(this.lists, this.lists, items));
		this.lists.setItemListeners(items);
	}
}
