/*
 * Dismisses the dialog and shows "Refreshing .." through Player's notification text. It only sets
 * the text and shows it.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final Player player;
    private final Dialog dialog;

    RefreshClickListener(Player _player, Dialog _dialog){
        player = _player;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Player.notificationText.setText("Refreshing ..");
        player.showNotification();
    }
}
