/*
 * Returning false leaves the touch unconsumed, so the view's own click and other handlers still
 * run after the tint changes.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tints the title strip while pressed and clears it on release or cancel.
 */
class TouchHighlightListener implements View.OnTouchListener {
    final Player player;

    TouchHighlightListener(Player _player) {
        player = _player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                player.titleStrip.setBackgroundColor(Color.parseColor("#55ababab"));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                player.titleStrip.setBackgroundColor(Color.TRANSPARENT);
                break;
            // Move and any other actions leave the current tint unchanged.
            default:
                break;
        }
        return false;
    }
}
