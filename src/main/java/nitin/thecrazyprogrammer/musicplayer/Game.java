/*
 * Runs a timed tapping game: a random time limit and target score are shown, a countdown timer is
 * started, and taps on the game area are handled by a click listener. The timer and the listener
 * both receive this activity so they can update its score and time fields. onDestroy cancels the
 * timer and destroys the ad view.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class Game extends Activity {

    TextView scoreView, timeView, targetView;
    LinearLayout cockroachLayout;
    com.google.android.gms.ads.AdView adView;
    int score, target;
    float remainingTime;
    long timeMillis;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // making un decorated
        // i.e no title bar
        setContentView(R.layout.game);

        scoreView = (TextView) findViewById(R.id.textView_game_score);
        timeView = (TextView) findViewById(R.id.textView_game_time);
        targetView = (TextView) findViewById(R.id.textView_game_score_target);
        cockroachLayout = (LinearLayout) findViewById(R.id.linear_layout_game_cockroach);
        adView = (com.google.android.gms.ads.AdView) findViewById(R.id.ad_game_2);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // The layout's starting text must parse as integers; time and target are then replaced by
        // random values below, so only the parsed score is kept.
        remainingTime = Integer.parseInt(timeView.getText().toString());
        score = Integer.parseInt(scoreView.getText().toString());
        target = Integer.parseInt(targetView.getText().toString());

        Random random = new Random();
        // nextInt(25) yields 0 to 24, giving 20 to 44 seconds; the target likewise falls in 150 to
        // 249.
        remainingTime = 20f + (float) random.nextInt(25);
        target = 150 + random.nextInt(100);
        timeView.setText(Integer.toString((int) remainingTime));
        targetView.setText(Integer.toString(target));
        // Converts whole seconds to milliseconds, so 31 seconds becomes 31000; the timer then
        // ticks every 200 ms.
        timeMillis = (int) remainingTime;
        timeMillis *= 1000;

        timer = new GameTimer(this, timeMillis, 200).start();
        cockroachLayout.setOnClickListener(new ScoreClickListener(this));

    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        adView.destroy();
        super.onDestroy();
    }

}
