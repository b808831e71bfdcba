package nitin.thecrazyprogrammer.musicplayer;

/**
 * Last countdown step; only now is the start button shown.
 */
class GoRunnable implements Runnable {
    final GameLoading loading;

    GoRunnable(GameLoading gameLoading) {
        this.loading = gameLoading;
    }

    public void run() {
        this.loading.messageView.setText("Go");
        // 0 is View.VISIBLE.
        this.loading.startButton.setVisibility(0);
    }
}
