/*
 * Toggles a song's selected flag between "0" and "1" when its row is tapped, and asks the list
 * adapter to redraw.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.view.View;
import android.widget.AdapterView;

class SongItemClickListener implements AdapterView.OnItemClickListener {
    final SelectSongs songs;

    SongItemClickListener(SelectSongs _songs) {
        songs = _songs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckboxAdapter adapter = (CheckboxAdapter) songs.listView.getAdapter();
        adapter.notifyDataSetChanged();

        // Any value other than "0" counts as selected and is reset to "0".
        if (songs.selected.get(position).equals("0")) {
            songs.selected.set(position, "1");
        } else {
            songs.selected.set(position, "0");
        }
    }
}
