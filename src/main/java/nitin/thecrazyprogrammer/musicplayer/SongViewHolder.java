/*
 * Holds one song row's views, its layout and its position so adapters can reuse them through view
 * tags.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SongViewHolder {
	TextView titleView;
	TextView artistView, durationView;
	LinearLayout imageView;
	int position;
	RelativeLayout itemLayout;

}
