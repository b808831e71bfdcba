/*
 * Lets the user tick songs from the full song list and saves them as a playlist when the done menu
 * item is chosen. The intent's NAME gives the playlist name, and EXTEND "1" means songs are
 * appended to an existing playlist; a missing EXTEND counts as "0". Saving rewrites two preference
 * strings: NAMES, which lists all playlist names, and the chosen playlist's song string.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class SelectSongs extends Activity {
	ListView listView;
	List selected = new ArrayList();
	String playlistName = "";
	String extend = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		listView = (ListView) findViewById(R.id.listView_Common);

		// One "0"/"1" flag per entry of PlaybackState.allSongs, so flag i always matches
		// allSongs.get(i); the checkbox adapter is given this activity and allSongs.
		for (int i = 0; i < PlaybackState.allSongs.size(); i++) {
			selected.add("0");
		}

		Intent intent = getIntent();
		playlistName = intent.getStringExtra("NAME");
		extend = intent.getStringExtra("EXTEND");

		if (extend == null) {
			extend = "0";
		}

		listView.setAdapter(new CheckboxAdapter(this, this,
				PlaybackState.allSongs));
		listView.setOnItemClickListener(new SongItemClickListener(this));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_playlists, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.menu_playlists_done) {

			List items = new ArrayList();

			// When playlist already exists and user wants to extend

			if (extend.equals("1")) {
				// Existing songs come first, so newly ticked songs are appended after them. A
				// missing entry just starts the list empty.
				String previous = PlaybackState.playlistPrefs.getString(playlistName,
						null);
				if (previous != null) {
					String[] parts = previous.split(PlaybackState.separator);
					for (int i = 0; i < parts.length; i++) {
						items.add(parts[i]);
					}

				}
			}

			// Flag index i matches allSongs index i, so selected songs keep their allSongs order.
			for (int i = 0; i < selected.size(); i++) {
				if (((String) selected.get(i)).equals("1")) {
					items.add(PlaybackState.allSongs.get(i));
				}
			}

			String previousMain = PlaybackState.playlistPrefs.getString("NAMES", null);
			// The in-memory name list is rebuilt from the stored NAMES string so it matches
			// preferences before any new name is added.
			PlaybackState.playlistNames.clear();
			PlaybackState.playlistNames = new ArrayList();

			if (previousMain != null) {
				String[] parts = previousMain.split(PlaybackState.separator);
				for (int i = 0; i < parts.length; i++) {
					PlaybackState.playlistNames.add(parts[i]);
				}
			}

			// Only a new playlist adds its name; extending keeps the names as they are.
			if (extend.equals("0")) {
				PlaybackState.playlistNames.add(playlistName);
			}

			StringBuilder builder = new StringBuilder();

			for (String s : PlaybackState.playlistNames) {
				// Empty names are skipped so no blank entry is written back.
				if (!s.equals(""))
				{
					builder.append(s);
					builder.append(PlaybackState.separator);
				}
			}

			StringBuilder builder2 = new StringBuilder();

			for (String s : (List<String>) items) {
				builder2.append(s);
				builder2.append(PlaybackState.separator);
			}

			// Both keys are written in one commit, so the names and the song list are saved
			// together.
			PlaybackState.playlistEditor = PlaybackState.playlistPrefs.edit();
			PlaybackState.playlistEditor.putString("NAMES", builder.toString());
			PlaybackState.playlistEditor.putString(playlistName, builder2.toString());
			PlaybackState.playlistEditor.commit();

			Toast.makeText(this, "Playlist Created", Toast.LENGTH_SHORT).show();
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
