/*
 * Caches the title and play-count views of one StatsAdapter row.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.widget.TextView;

class StatsViewHolder {
    TextView titleView;
    TextView countView;
}
