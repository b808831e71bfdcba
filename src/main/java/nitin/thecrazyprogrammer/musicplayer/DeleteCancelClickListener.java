/*
 * Handles the cross button on the delete-all-playlists confirmation by closing that dialog only,
 * so no playlist data or list view changes.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener {
	final PlaylistDeleteClickListener outer;
	private final Dialog dialog;

	DeleteCancelClickListener(PlaylistDeleteClickListener outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
