/*
 * Countdown step that shows "Set" in the game loading message view.
 */
package nitin.thecrazyprogrammer.musicplayer;

class SetRunnable implements Runnable {
    final GameLoading loading;

    SetRunnable(GameLoading gameLoading) {
        this.loading = gameLoading;
    }

    public void run() {
        this.loading.messageView.setText("Set");
    }
}
