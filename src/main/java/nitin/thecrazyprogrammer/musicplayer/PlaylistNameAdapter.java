/*
 * Shows playlist names for AddTo using the song-row layout. Only the title and a fixed playlist
 * image are filled in; the artist is hidden but keeps its space, and the duration is removed.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class PlaylistNameAdapter extends ArrayAdapter {
    final AddTo activity;
    List items = new ArrayList();
    LayoutInflater inflater;
    /**
     * holder is an adapter field, not a local, so after each call it refers to the holder of the
     * row bound last.
     */
    PlaylistNameViewHolder holder = null;


    public PlaylistNameAdapter(AddTo _activity, Context context, List objects) {
        super(context, R.layout.custom_songs, objects);
        activity = _activity;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and binds views only for new rows. Recycled rows get their holder back from the
        // tag.
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_songs, parent, false);
            holder = new PlaylistNameViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.textView_song_item_title);
            holder.artistView = (TextView) convertView.findViewById(R.id.textView_song_item_artist);
            holder.durationView = (TextView) convertView.findViewById(R.id.textView_song_item_duration);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.linear_layout_song_item_image);
            // INVISIBLE keeps the artist view's space in the row, while GONE takes the duration
            // view out of layout. Both are set once per inflated row and carry over when the row
            // is recycled.
            holder.artistView.setVisibility(TextView.INVISIBLE);
            holder.durationView.setVisibility(TextView.GONE);
            convertView.setTag(holder);
        } else {
            holder = (PlaylistNameViewHolder) convertView.getTag();
        }
        // items must hold CharSequence values such as String, or this cast throws
        // ClassCastException.
        holder.titleView.setText((CharSequence) items.get(position));
        // Every row gets the same playlist image whatever its position.
        holder.imageLayout.setBackgroundResource(R.drawable.playlist_image);
        return convertView;
    }

}
