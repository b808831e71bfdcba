/*
 * Dismisses the given dialog on click and does nothing else, so the Stats screen stays open.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final Stats stats;
    private final Dialog dialog;

    CloseDialogListener(Stats _stats, Dialog _dialog) {
        stats = _stats;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
