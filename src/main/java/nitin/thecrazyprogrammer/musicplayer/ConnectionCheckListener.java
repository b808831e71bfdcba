/*
 * Checks for an active, connected network before starting the Game activity, and shows a long
 * toast instead when there is none.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

class ConnectionCheckListener implements View.OnClickListener {
    final GameLoading loading;

    ConnectionCheckListener(GameLoading gameLoading) {
        this.loading = gameLoading;
    }

    public void onClick(View v) {
        this.loading.connectivity = (ConnectivityManager) this.loading.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An exception here is swallowed, so networkInfo keeps whatever value it held before; if
        // it was never set, it stays null and the toast path runs.
        try {
            this.loading.networkInfo = this.loading.connectivity.getActiveNetworkInfo();
        } catch (Exception ignored) {
        }
        if (this.loading.networkInfo == null || !this.loading.networkInfo.isConnected()) {
            Toast.makeText(this.loading, "Internet Connection Required", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this.loading, Game.class);
        this.loading.startActivity(intent);
    }
}
