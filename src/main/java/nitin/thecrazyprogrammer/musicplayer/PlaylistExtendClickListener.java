/*
 * Opens the song picker to extend the long-pressed playlist. It passes EXTEND "1" and the
 * playlist's name, taken from currentItems at pressedPlaylist, then closes the options dialog.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class PlaylistExtendClickListener implements View.OnClickListener {
	final PlaylistLongClickListener outer;
	private final Dialog dialog;

	PlaylistExtendClickListener(PlaylistLongClickListener outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.outer.lists, SelectSongs.class);
		intent.putExtra("EXTEND", "1");
		// pressedPlaylist was set by the long-click handler before this dialog was shown.
		intent.putExtra("NAME",
				(String) this.outer.lists.currentItems.get(this.outer.lists.pressedPlaylist));
		this.outer.lists.startActivity(intent);
		this.dialog.dismiss();
	}
}
