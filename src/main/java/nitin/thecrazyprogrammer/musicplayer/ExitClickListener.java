/*
 * Closes the dialog, stops playback through the static Player.stopPlayback, and then finishes the
 * Player activity, in that order.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final Player player;

    ExitClickListener(Player _player, Dialog _dialog) {
        player = _player;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Player.stopPlayback();
        player.finish();//To exit screen
    }
}
