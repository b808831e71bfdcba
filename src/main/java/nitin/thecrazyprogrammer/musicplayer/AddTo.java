package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

/*
 * Activity to show Playlist Names where selected song;s name will be added to
 */
public class AddTo extends Activity{

	ListView listView;
	List<String> items = new ArrayList<String>();
	String songName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		listView = (ListView) findViewById(R.id.listView_Common);
		//songName is the name of song which is to be added in the playlis(s)
		songName = getIntent().getStringExtra("SONG_NAME");
		// Log.i throws on a null message, so this line needs the SONG_NAME extra to be present; an
		// intent without it fails here before the list is built.
		Log.i("Hurray", songName);
		Log.i("Hurray", PlaybackState.playlistNames.toString());

		// This local list shadows the items field, so the field stays empty and only this list
		// reaches the adapter.
		List<String> items = new ArrayList<String>();
		String recentNames = PlaybackState.playlistPrefs.getString("NAMES", null);
		if (recentNames != null) {
			// fetching playlist names
			String names[] = recentNames.split(PlaybackState.separator);
			for (int i = 0; i < names.length; i++) {
				// Splitting on the separator can yield empty strings at the ends or between
				// doubled separators, so those are skipped rather than listed as playlists.
				if (!names[i].equals(""))
					items.add(names[i]);
			}
		}
		listView.setAdapter(new PlaylistNameAdapter(this, this, items));
		listView.setOnItemClickListener(new AddToItemClickListener(this));
	}
}
