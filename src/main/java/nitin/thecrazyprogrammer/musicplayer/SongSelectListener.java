/*
 * Starts playback when a song row is tapped. It marks the row as current, replaces the shared
 * queue with this list, saves it and calls Player.playSong.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class SongSelectListener implements AdapterView.OnItemClickListener {
    final Lists lists;

    private final List songs;

    SongSelectListener(Lists lists, List songs) {
        this.lists = lists;
        this.songs = songs;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.lists.currentPosition = position;
        ((SongListAdapter) this.lists.listView.getAdapter()).notifyDataSetChanged();
        PlaybackState.isPlaying = true;
        // A copy is taken, so later changes to the displayed list do not alter the queue.
        PlaybackState.currentQueue = new ArrayList(this.songs);
        PlaybackState.selectedIndex = position;
        PlaybackState.listSize = this.songs.size();
        // Shared state is set first because playSong takes no arguments and must find the new
        // queue and index there.
        this.lists.saveNowPlaying();
        Player.playSong();
    }
}
