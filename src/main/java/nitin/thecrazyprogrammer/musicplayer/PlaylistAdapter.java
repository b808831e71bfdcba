/*
 * Adapter for playlist-style rows built from the song row layout. Each row shows only a title and
 * one image resource; the artist is hidden and the duration removed. Rows are reused through a
 * view holder stored in the view tag, and the row matching lists.currentPosition gets the
 * highlight color.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class PlaylistAdapter extends ArrayAdapter {
	final Lists lists;
	List items = new ArrayList();
	LayoutInflater inflater;
	/**
	 * Holds the row last bound. It is reassigned on each getView call, so it refers to the current
	 * row only while that call runs.
	 */
	SongViewHolder holder = null;
	/**
	 * Drawable id drawn as the image of every row.
	 */
	int imageRes;

	public PlaylistAdapter(Lists lists, Context context, List objects,
			int resID) {
		super(context, R.layout.custom_songs, objects);
		this.lists = lists;
		this.items = objects;
		this.imageRes = resID;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			PlaylistAdapter.this.inflater = (LayoutInflater) this.lists
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = PlaylistAdapter.this.inflater.inflate(
					R.layout.custom_songs, parent, false);
			PlaylistAdapter.this.holder = new SongViewHolder();
			PlaylistAdapter.this.holder.titleView = (TextView) convertView
					.findViewById(R.id.textView_song_item_title);
			PlaylistAdapter.this.holder.artistView = (TextView) convertView
					.findViewById(R.id.textView_song_item_artist);
			PlaylistAdapter.this.holder.durationView = (TextView) convertView
					.findViewById(R.id.textView_song_item_duration);
			PlaylistAdapter.this.holder.imageView = (LinearLayout) convertView
					.findViewById(R.id.linear_layout_song_item_image);
			PlaylistAdapter.this.holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.custom_songs_RL_1);
			// INVISIBLE keeps the artist line's space in the layout, while GONE removes the
			// duration view entirely.
			PlaylistAdapter.this.holder.artistView.setVisibility(View.INVISIBLE);
			PlaylistAdapter.this.holder.durationView.setVisibility(View.GONE);
			convertView.setTag(PlaylistAdapter.this.holder);
		} else {
			// A recycled row already carries its holder from the first inflation.
			PlaylistAdapter.this.holder = (SongViewHolder) convertView.getTag();
		}

		PlaylistAdapter.this.holder.titleView.setText((CharSequence) PlaylistAdapter.this.items
				.get(position));
		PlaylistAdapter.this.holder.titleView.setTextSize(18);
		PlaylistAdapter.this.holder.imageView.setBackgroundResource(this.imageRes);

		// In the playlists list, row 0 is the create entry, so it gets the add-playlist image
		// instead.
		if (this.imageRes == R.drawable.playlist_image && position == 0) {

			PlaylistAdapter.this.holder.imageView
					.setBackgroundResource(R.drawable.add_playlist);
		}

		if (this.lists.currentPosition == position) {
			PlaylistAdapter.this.holder.itemLayout.setBackgroundColor(Color
					.parseColor(this.lists.highlightColor));
		} else {
			// Other rows are reset to black, because a recycled view may still carry an old
			// highlight.
			PlaylistAdapter.this.holder.itemLayout.setBackgroundColor(Color
					.parseColor("#000000"));
		}

		return convertView;
	}
}
