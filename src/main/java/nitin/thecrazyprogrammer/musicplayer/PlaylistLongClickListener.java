/*
 * Shows an options dialog with extend and delete buttons when a saved playlist row is
 * long-pressed.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class PlaylistLongClickListener implements AdapterView.OnItemLongClickListener {
	final Lists lists;

	PlaylistLongClickListener(Lists lists) {
		this.lists = lists;
	}

	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// Only list type 5 in playlist mode 1 qualifies, and only rows after the create entry and
		// the three top-song entries at positions 0 to 3. Otherwise, returning false leaves the
		// event unconsumed.
		if (this.lists.listType != 5 || position <= 3
				|| this.lists.playlistMode != 1) {
			return false;
		}

		// Stored so the extend handler knows which playlist was pressed.
		this.lists.pressedPlaylist = position;

		final Dialog dialog = new Dialog(this.lists);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_playlists);

		Button btn_extend = (Button) dialog
				.findViewById(R.id.popup_playlist_button_extend);
		Button btn_delete = (Button) dialog
				.findViewById(R.id.popup_playlist_button_delete);
		btn_extend.setOnClickListener(new PlaylistExtendClickListener(this, dialog));
		btn_delete.setOnClickListener(new PlaylistDeleteClickListener(this, dialog));

		dialog.show();

		return true;
	}
}
