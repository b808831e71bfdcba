/*
 * Opens the AddTo screen for the song that was long-pressed, using the index Lists stored in
 * pressedSong rather than the row of this click, then closes the popup.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.List;

class AddToClickListener implements View.OnClickListener {
    final SongLongPressListener parent;

    private final List songs;
    private final Dialog popup;

    AddToClickListener(SongLongPressListener parent, List songs, Dialog popup) {
        this.parent = parent;
        this.songs = songs;
        this.popup = popup;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.parent.lists, AddTo.class);
        // pressedSong must be a valid index into songs; the chosen title travels to AddTo as the
        // "SONG_NAME" extra.
        intent.putExtra("SONG_NAME", (String) this.songs.get(this.parent.lists.pressedSong));
        this.parent.lists.startActivity(intent);
        this.popup.dismiss();
    }
}
