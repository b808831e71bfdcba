/*
 * Opens the Invite screen from the Pro screen only when a connected active network is found.
 * Otherwise it shows a long "Internet Connection Required" toast.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

class InviteClickListener implements View.OnClickListener{
    final Pro pro;

    InviteClickListener(Pro _pro){
        pro = _pro;
    }
    @Override
    public void onClick(View v) {
        ConnectivityManager connectivityManager = (ConnectivityManager) pro.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any exception skips the assignment, so pro.networkInfo keeps its earlier value and the
        // check below uses that.
        try {
            pro.networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception ex) {
        }
        if (pro.networkInfo != null && pro.networkInfo.isConnected()) {
            Intent invite = new Intent(pro, Invite.class);
            pro.startActivity(invite);
        } else {
            Toast.makeText(pro, "Internet Connection Required", Toast.LENGTH_LONG).show();
        }
    }
}
