/*
 * Final step of the start countdown: shows "Go" and reveals the start button.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.view.View;

class GoRunnable implements Runnable {
    final GameLoading loading;

    GoRunnable(GameLoading gameLoading) {
        this.loading = gameLoading;
    }

    public void run() {
        this.loading.messageView.setText("Go");
        this.loading.startButton.setVisibility(View.VISIBLE);
    }
}
