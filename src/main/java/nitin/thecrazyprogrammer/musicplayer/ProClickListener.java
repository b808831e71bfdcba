/*
 * Closes its dialog and then calls openPro on the Player instance it was built with.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;

class ProClickListener implements View.OnClickListener {
    final Player player;
    private final Dialog dialog;

    ProClickListener(Player _player, Dialog _dialog){
        player = _player;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        player.openPro();
    }
}
