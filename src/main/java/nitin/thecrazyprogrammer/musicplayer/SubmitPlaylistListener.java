/*
 * Validates a new playlist name from the dialog and, if it is valid, opens SelectSongs with the
 * name as the "NAME" extra and closes the dialog. Validation rejects an empty name and any name
 * equal to an existing entry in PlaybackState.playlistNames, and shows a toast for each failure.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class SubmitPlaylistListener implements View.OnClickListener {
    final Lists lists;

    private final EditText editText;

    private final Dialog popup;

    SubmitPlaylistListener(Lists lists, EditText editText, Dialog dialog) {
        this.lists = lists;
        this.editText = editText;
        this.popup = dialog;
    }

    public void onClick(View v) {
        boolean valid = true;
        // Only empty text is rejected; a name of just spaces passes this check.
        if (this.editText.getText().toString().length() < 1) {
            valid = false;
            Toast.makeText(this.lists, "Invalid name", Toast.LENGTH_SHORT).show();
        }
        // The loop does not stop at the first match, and both checks run, so one submission can
        // show several toasts.
        for (int i = 0; i < PlaybackState.playlistNames.size(); i++) {
            // The match is exact and case-sensitive: "Rock" is rejected when "Rock" exists, but
            // "rock" is accepted.
            if (this.editText.getText().toString().equals(PlaybackState.playlistNames.get(i))) {
                Toast.makeText(this.lists, "Playlist Already Exists", Toast.LENGTH_SHORT).show();
                valid = false;
            }
        }
        if (valid) {
            Intent intent = new Intent(this.lists, SelectSongs.class);
            intent.putExtra("NAME", this.editText.getText().toString());
            this.lists.startActivity(intent);
            this.lists.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_in);
            // The dialog stays open after a rejected name so it can be edited and submitted again.
            this.popup.dismiss();
        }
    }
}
