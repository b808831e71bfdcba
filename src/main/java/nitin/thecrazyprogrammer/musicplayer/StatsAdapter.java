/*
 * Shows each stats row with a name from the given list and the play count at the same position in
 * stats.playCounts. The two lists must be aligned, and playCounts must be at least as long as the
 * list given.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class StatsAdapter extends ArrayAdapter{
    final Stats stats;
    List songs = new ArrayList();
    LayoutInflater inflater;
    /**
     * holder is an adapter field, overwritten on each bind.
     */
    StatsViewHolder holder = null;

    public StatsAdapter(Stats _stats, Context context, List objects){
        super(context, R.id.textView_stats_song_title, objects);
        stats = _stats;
        songs = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated once per row and found again through the tag when the row is
        // recycled.
        if(convertView==null){
            holder=new StatsViewHolder();
            inflater=(LayoutInflater)stats.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.custom_stats, parent, false);
            holder.titleView=(TextView)convertView.findViewById(R.id.textView_stats_song_title);
            holder.countView=(TextView)convertView.findViewById(R.id.textView_stats_count);
            convertView.setTag(holder);
        } else{
            holder=(StatsViewHolder)convertView.getTag();
        }

        // Both lists must hold CharSequence values, so counts are strings such as "3", not
        // numbers.
        holder.titleView.setText((CharSequence)songs.get(position));
        holder.countView.setText((CharSequence)stats.playCounts.get(position));

        return convertView;
    }
}
