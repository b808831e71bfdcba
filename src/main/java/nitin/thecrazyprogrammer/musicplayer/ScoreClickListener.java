/*
 * Counts a tap on the target: raises the score, shows it and switches to the pressed image, which
 * the timer's next tick resets.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.view.View;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class ScoreClickListener implements View.OnClickListener {
    final Game game;

    ScoreClickListener(Game game) {
        this.game = game;
    }

    public void onClick(View v) {
        this.game.score++;
        this.game.scoreView.setText(Integer.toString(this.game.score));
        this.game.cockroachLayout.setBackgroundResource(R.drawable.cockroarch_pressed);
    }
}
