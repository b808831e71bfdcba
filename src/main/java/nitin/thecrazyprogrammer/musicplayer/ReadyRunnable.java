/*
 * Countdown step that shows "Ready" in the game loading message view.
 */
package nitin.thecrazyprogrammer.musicplayer;

class ReadyRunnable implements Runnable {
    final GameLoading loading;

    ReadyRunnable(GameLoading gameLoading) {
        this.loading = gameLoading;
    }

    public void run() {
        this.loading.messageView.setText("Ready");
    }
}
