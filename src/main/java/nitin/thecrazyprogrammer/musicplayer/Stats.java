package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

/*
 * activity to show how many times each song was played
 */
public class Stats extends Activity implements View.OnClickListener {

	ListView listView;
	Button clearButton;
	List<String> songNames = new ArrayList<String>();
	List<String> playCounts = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stats);
		listView = (ListView) findViewById(R.id.listView_Common);
		clearButton = (Button) findViewById(R.id.button_clear_stats);
		// The clear button is the only view wired to this activity's onClick, which opens the
		// confirmation dialog.
		clearButton.setOnClickListener(this);
		// names and counts are sorted off the UI thread, and the task then fills the list
		new SortSongsTask(this).execute();
	}

	// asks before clearing: the tick clears all stats, the cross only closes the dialog
	@Override
	public void onClick(View v) {
		// A new dialog is built on every tap and handed to both buttons' listeners so either one
		// can close it.
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_are_u_sure);
		TextView content = (TextView) dialog.findViewById(R.id.textView_popup_AUS_content);
		content.setText("All stats will be cleared");
		ImageButton cross = (ImageButton) dialog.findViewById(R.id.imageButton_popup_cross);
		ImageButton tick = (ImageButton) dialog.findViewById(R.id.imageButton_popup_tick);
		cross.setOnClickListener(new CloseDialogListener(this, dialog));
		tick.setOnClickListener(new ClearStatsListener(this, dialog));
		dialog.show();
	}
}
