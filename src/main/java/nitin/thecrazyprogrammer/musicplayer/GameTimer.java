/*
 * Drives the game's countdown: each tick lowers the remaining time by 0.2, resets the target image
 * to its normal drawable and shows the whole seconds left. On finish it opens GameOver with a win
 * or lose result and closes the Game activity.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Intent;
import android.os.CountDownTimer;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class GameTimer extends CountDownTimer {
    final Game game;

    GameTimer(Game game, long millisUntilFinished, long interval) {
        super(millisUntilFinished, interval);
        this.game = game;
    }

    public void onFinish() {
        String param = "lose";
        // The score must be strictly above the target to win; with target 50, a score of 50 still
        // loses.
        if (this.game.score > this.game.target) {
            param = "win";
        }
        Intent intent = new Intent(this.game, GameOver.class);
        intent.putExtra("RESULT", param);
        this.game.startActivity(intent);
        this.game.timer.cancel();
        this.game.finish();
    }

    public void onTick(long millisUntilFinished) {
        // The displayed value is truncated toward zero: 10.0 becomes 9.8 and shows "9".
        this.game.remainingTime = (float) (this.game.remainingTime - 0.2d);
        this.game.cockroachLayout.setBackgroundResource(R.drawable.cockroarch_normal);
        this.game.timeView.setText(Integer.toString((int) this.game.remainingTime));
    }
}
