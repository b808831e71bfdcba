/*
 * Dismisses the dialog, then opens GameLoading if a connected active network exists. Otherwise it
 * writes a message into Player's notification text and shows it through showNotification.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

class NetworkCheckListener implements View.OnClickListener {
    final Player player;
    private final Dialog dialog;

    NetworkCheckListener(Player _player, Dialog _dialog) {
        player = _player;
        dialog = _dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ConnectivityManager connectivityManager = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If getActiveNetworkInfo throws, player.activeNetwork keeps whatever it held before, and
        // the check below tests that older value.
        try {
            player.activeNetwork = connectivityManager.getActiveNetworkInfo();
        } catch (Exception ex) {
        }
        if (player.activeNetwork != null && player.activeNetwork.isConnected()) {
            Intent toGame = new Intent(player, GameLoading.class);
            player.startActivity(toGame);
        } else {
            Player.notificationText.setText("Internet Connection Required");
            player.showNotification();
        }
    }
}
