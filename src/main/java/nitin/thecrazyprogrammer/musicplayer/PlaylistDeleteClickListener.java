/*
 * Replaces the playlist options dialog with a confirmation dialog warning that all playlists will
 * be deleted. The cross button gets a cancel handler and the tick button a confirm handler; each
 * handler is given this listener and the new dialog.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class PlaylistDeleteClickListener implements View.OnClickListener {
	final PlaylistLongClickListener outer;
	private final Dialog dialog;

	PlaylistDeleteClickListener(PlaylistLongClickListener outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// The options dialog is closed first, so only the confirmation stays on screen.
		this.dialog.dismiss();
		final Dialog d3 = new Dialog(this.outer.lists);
		d3.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d3.setContentView(R.layout.popup_are_u_sure);

		TextView txt = (TextView) d3
				.findViewById(R.id.textView_popup_AUS_content);
		txt.setText("All playlists will be deleted");
		ImageButton cross = (ImageButton) d3
				.findViewById(R.id.imageButton_popup_cross);
		ImageButton tick = (ImageButton) d3
				.findViewById(R.id.imageButton_popup_tick);
		cross.setOnClickListener(new DeleteCancelClickListener(this, d3));
		tick.setOnClickListener(new DeleteConfirmClickListener(this, d3));

		d3.show();
	}
}
