/*
 * Confirms deleting all playlists: it empties the in-memory name list, removes the stored name
 * list, refreshes the playlists view and closes the confirmation dialog.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

class DeleteConfirmClickListener implements View.OnClickListener {
	final PlaylistDeleteClickListener outer;
	private final Dialog dialog;

	DeleteConfirmClickListener(PlaylistDeleteClickListener outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		PlaybackState.playlistNames.clear();
		PlaybackState.playlistNames = new ArrayList();
		PlaybackState.playlistEditor = PlaybackState.playlistPrefs.edit();
		// Putting null removes the key, so later reads of NAMES get the default. Only this key is
		// changed.
		PlaybackState.playlistEditor.putString("NAMES", null);
		PlaybackState.playlistEditor.commit();
		this.outer.outer.lists.showPlaylists();
		this.dialog.dismiss();
	}
}
