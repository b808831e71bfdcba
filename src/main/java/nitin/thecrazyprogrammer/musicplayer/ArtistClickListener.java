/*
 * Narrows the list to the songs of a tapped entry by matching its text against column 2 of the
 * shared song cursor. It mirrors the album version: matches are sorted, shown in a new
 * SongListAdapter, and the item listeners are rebound through Lists.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ArtistClickListener implements AdapterView.OnItemClickListener {
    final Lists lists;

    ArtistClickListener(Lists lists) {
        this.lists = lists;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter currently set must be a PlaylistAdapter, or the cast below throws.
        this.lists.currentPosition = -1;
        ((PlaylistAdapter) this.lists.listView.getAdapter()).notifyDataSetChanged();
        this.lists.filtered = 1;
        this.lists.savedPosition = position;
        List selectedSongs = new ArrayList();
        if (PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0) {
            PlaybackState.songCursor.moveToFirst();
            do {
                // Only exact, case-sensitive matches count; each match adds its column 1 value, so
                // repeated rows give repeated entries.
                if (((String) this.lists.currentItems.get(position)).equals(PlaybackState.songCursor.getString(2))) {
                    selectedSongs.add(PlaybackState.songCursor.getString(1));
                }
            } while (PlaybackState.songCursor.moveToNext());
        }
        // Sorted after the scan, so list order does not depend on cursor row order.
        Collections.sort(selectedSongs);
        this.lists.listView.setAdapter(new SongListAdapter(this.lists, this.lists, selectedSongs));
        this.lists.setItemListeners(selectedSongs);
    }
}
