/*
 * Adapter that shows song titles with artist, duration and art, filling in details by matching
 * each title against the shared song cursor. Row views are recycled through a holder kept in
 * lists.rowHolder, so the current holder lives on the lists screen and is replaced on each getView
 * call. The row at lists.currentPosition is highlighted and the others are painted black.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class SongListAdapter extends ArrayAdapter {
	final Lists lists;
	/**
	 * Titles to show; ArrayAdapter is given the same list.
	 */
	List songs = new ArrayList();
	LayoutInflater inflater;
	Drawable artwork = null;
	/**
	 * title, artist and duration are scratch values for the row being bound and are rewritten on
	 * every getView call.
	 */
	String title = "Unknown";
	String artist = "Unknown";
	String duration = "0:00";

	public SongListAdapter(Lists lists, Context context, List objects) {
		super(context, R.layout.custom_songs, objects);
		this.lists = lists;
		this.songs = objects;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			SongListAdapter.this.inflater = (LayoutInflater) this.lists
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = SongListAdapter.this.inflater.inflate(
					R.layout.custom_songs, parent, false);

			lists.rowHolder = new SongViewHolder();
			lists.rowHolder.titleView = (TextView) convertView
					.findViewById(R.id.textView_song_item_title);
			lists.rowHolder.artistView = (TextView) convertView
					.findViewById(R.id.textView_song_item_artist);
			lists.rowHolder.durationView = (TextView) convertView
					.findViewById(R.id.textView_song_item_duration);
			lists.rowHolder.imageView = (LinearLayout) convertView
					.findViewById(R.id.linear_layout_song_item_image);
			lists.rowHolder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.custom_songs_RL_1);
			convertView.setTag(lists.rowHolder);
		} else {
			lists.rowHolder = (SongViewHolder) convertView.getTag();
		}

		// FETCHING DATA FOR A SPECIFIC SONG

		// A title with no match keeps its own name, "Unknown" and "0:00".
		this.title = (String) this.songs.get(position);
		this.artist = "Unknown";
		this.duration = "0:00";
		// Scans the whole cursor for each row and compares titles ignoring case, so the last
		// matching cursor row supplies the title, artist and duration.
		if (PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0) {

			PlaybackState.songCursor.moveToFirst();
			do {
				if (((String) this.songs.get(position)).toLowerCase().equals(PlaybackState.songCursor.getString(1)
						.toLowerCase())) {
					this.title = PlaybackState.songCursor.getString(1);

					this.artist = PlaybackState.songCursor.getString(2);
					// An artist of "<unknown>" from the cursor is shown as an empty artist.
					if (this.artist.equals("<unknown>")) {
						this.artist = "";
					}
					// Column 4 is passed to Player.formatTime to build the duration shown.
					this.duration = Player.formatTime(PlaybackState.songCursor.getString(4));
				}

			} while (PlaybackState.songCursor.moveToNext());
		}

		// POPULATING VIEW

		lists.rowHolder.titleView.setText(this.title);
		lists.rowHolder.artistView.setText(this.artist);
		lists.rowHolder.durationView.setText(this.duration);
		lists.rowHolder.position = position;

		// HIGHLIGHTING CURRENTLY PLAYING SONG

		if (lists.currentPosition == position) {
			this.lists.rowHolder.itemLayout.setBackgroundColor(Color
					.parseColor(this.lists.highlightColor));
		} else {
			this.lists.rowHolder.itemLayout.setBackgroundColor(Color
					.parseColor("#000000"));
		}

		// SETTING ART

		if (this.artwork != null) {
			lists.rowHolder.imageView.setBackgroundDrawable(this.artwork);
		} else {
			// nextInt(5) gives 0 to 4, so imgRand is 1 to 5 and picks art1 to art5. A new pick is
			// made each time a row is bound.
			Random rand = new Random();
			int imgRand = rand.nextInt(5) + 1;
			int resID = imgRand == 1 ? R.drawable.art1 : imgRand == 2 ? R.drawable.art2 : imgRand == 3 ? R.drawable.art3 : imgRand == 4 ? R.drawable.art4
							: imgRand == 5 ? R.drawable.art5 : R.drawable.art1;
			lists.rowHolder.imageView.setBackgroundResource(resID);
		}

		return convertView;
	}
}
