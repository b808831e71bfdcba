package nitin.thecrazyprogrammer.musicplayer;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the row views used by PlaylistNameAdapter.
 */
class PlaylistNameViewHolder {
    TextView titleView;
    /**
     * artistView and durationView are only hidden by the adapter and never given text.
     */
    TextView artistView;
    TextView durationView;
    LinearLayout imageLayout;
}
