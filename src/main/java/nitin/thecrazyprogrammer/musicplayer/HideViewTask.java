/*
 * Hides Player's static notification text using GONE, so it also stops taking layout space.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.widget.TextView;

class HideViewTask implements Runnable {
    final Player player;

    HideViewTask(Player _player) {
        player = _player;
    }

    @Override
    public void run() {
        Player.notificationText.setVisibility(TextView.GONE);
    }
}
