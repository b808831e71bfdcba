/*
 * Renders one checkbox row per lowercase song key on the song-selection screen. It restores the
 * title's original case from the shared song cursor, and draws the box from SelectSongs.selected
 * at the same position.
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

class CheckboxAdapter extends ArrayAdapter {
    final SelectSongs songs;
    List items = new ArrayList();
    LayoutInflater inflater;
    String title = "";


    public CheckboxAdapter(SelectSongs _songs, Context context, List objects) {
        super(context, R.layout.custom_chekboxes, objects);
        songs = _songs;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckboxViewHolder holder;
        // New rows are inflated once and their views cached in a holder stored as the tag.
        // Recycled rows get that holder back.
        if (convertView == null) {
            inflater = (LayoutInflater) songs.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_chekboxes, parent, false);
            holder = new CheckboxViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.textView_chekbox_song);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.linear_layout_chekbox_image);
            convertView.setTag(holder);
        } else {
            holder = (CheckboxViewHolder) convertView.getTag();
        }

        // Scans the whole cursor for every row, comparing column 1 lowercased with the item. The
        // last match wins, so if two songs share a key the later title is shown. The cursor is
        // left past its last row.
        if (PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0) {
            PlaybackState.songCursor.moveToFirst();
            do {
                if (items.get(position).equals(PlaybackState.songCursor.getString(1).toLowerCase())) {
                    title = PlaybackState.songCursor.getString(1);
                }
            } while(PlaybackState.songCursor.moveToNext());
        }

        holder.titleView.setText(title);

        // "0" means unchecked, and any other value means checked. selected is indexed the same way
        // as items.
        if (songs.selected.get(position).equals("0")) {
            holder.imageLayout.setBackgroundResource(R.drawable.chekbox_normal);
        } else {
            holder.imageLayout.setBackgroundResource(R.drawable.chekbox_cheked);
        }
        return convertView;
    }

}
