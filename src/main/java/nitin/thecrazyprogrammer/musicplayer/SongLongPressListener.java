/*
 * Handles a long press on a song row. It records the row in Lists.pressedSong and, only when
 * normalMode is 1, shows a titleless popup whose button adds that song through AddToClickListener.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class SongLongPressListener implements AdapterView.OnItemLongClickListener {
    final Lists lists;

    private final List songs;

    SongLongPressListener(Lists lists, List songs) {
        this.lists = lists;
        this.songs = songs;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // This is stored even when no popup is shown, so it always reflects the last long press.
        this.lists.pressedSong = position;
        if (this.lists.normalMode == 1) {
            Dialog popup = new Dialog(this.lists);
            popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popup.setContentView(R.layout.popup_common);
            ((Button) popup.findViewById(R.id.popup_common_button)).setOnClickListener(new AddToClickListener(this, this.songs, popup));
            popup.show();
            // Returning true consumes the long press; returning false below leaves it unhandled.
            return true;
        }
        return false;
    }
}
