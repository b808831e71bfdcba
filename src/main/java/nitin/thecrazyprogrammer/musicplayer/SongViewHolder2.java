package nitin.thecrazyprogrammer.musicplayer;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the row views used by SongListAdapter2.
 */
class SongViewHolder2 {
    TextView titleView;
    TextView artistView;
    TextView durationView;
    LinearLayout imageLayout;
}
