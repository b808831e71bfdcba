/*
 * Click handler that closes the dialog passed at construction and does nothing else.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final Lists lists;
	private final Dialog dialog;

	DialogDismissClickListener(Lists lists, Dialog dialog) {
		this.lists = lists;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
