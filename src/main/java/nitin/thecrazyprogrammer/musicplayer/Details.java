package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

/*
 * activity to show details about song
 */
public class Details extends Activity{

	ListView listView;
	String title = "";
	List<String> infoList = new ArrayList<String>();
	String songTitle = "Unknown";
	String artist = "Unknown";
	String album = "Unknown";
	String duration = "Unknown";
	String year = "Unknown";
	String size = "Unknown";
	String location = "Unknown";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // making undecorated
														// i.e no title bar
		setContentView(R.layout.list);

		listView = (ListView) findViewById(R.id.listView_Common);

		// filling up the list displayed with info about song
		title = getIntent().getStringExtra("TITLE");
		// With no cursor or an empty one, every field keeps its "Unknown" default.
		if (PlaybackState.songCursor != null
				&& PlaybackState.songCursor.getCount() > 0) {

			// searching for song details in songCursor whose name is title
			// filling up the corresponding parameters
			PlaybackState.songCursor.moveToFirst();
			do {

				// Column 1 is matched as the title; the first row with an equal title wins and the
				// loop breaks, so duplicate titles show the first match's details.
				if (title.equals(PlaybackState.songCursor.getString(1))) {
					songTitle = PlaybackState.songCursor.getString(1);
					artist = PlaybackState.songCursor.getString(2);
					album = PlaybackState.songCursor.getString(3);
					// if duration of song is retrieved, it is parsed as int
					// using player's formatTime function
					duration = Player.formatTime(PlaybackState.songCursor
							.getString(4));
					// if duration is not retrieved , it is fetched from player
					// media player
					if (duration == null)
						duration = Player.formatTime(Integer
								.toString(PlaybackState.player.getDuration()));
					year = PlaybackState.songCursor.getString(5);
					// Column 6 is a byte count turned into megabytes, e.g. 5242880 / 1024 / 1024
					// gives "5.00". A null or non-numeric value throws from parseInt.
					size = String.format("%.2f",
							(float) Integer.parseInt(PlaybackState.songCursor
									.getString(6)) / 1024f / 1024f);
					location = PlaybackState.songCursor.getString(0);
					break;
				}
			} while (PlaybackState.songCursor.moveToNext());
		}

		infoList.add("Title :");
		infoList.add(songTitle);

		infoList.add("Artist :");
		infoList.add(artist);

		infoList.add("Album :");
		infoList.add(album);

		infoList.add("Duration :");
		infoList.add(duration);

		infoList.add("Year :");
		// A missing year is shown as " -" instead of the text null; the other fields keep
		// "Unknown" only when no row matched.
		if (year == null)
			year = " -";
		infoList.add(year);

		infoList.add("Size :");
		infoList.add(size + " mb");

		infoList.add("Location :");
		infoList.add(location);

		listView.setAdapter(new DetailsAdapter(this, this, infoList));

	}

}
