/*
 * Caches the title and checkbox image views of one CheckboxAdapter row.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.widget.LinearLayout;
import android.widget.TextView;

class CheckboxViewHolder {
    TextView titleView;
    LinearLayout imageLayout;
}
