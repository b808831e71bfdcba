/*
 * Shows the game's outcome, taken from the RESULT intent extra, with a matching message and image,
 * and awards points on a win through the shared PlaybackState preferences editor. The ad view
 * loaded here is destroyed in onDestroy.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class GameOver extends Activity {

    LinearLayout resultImage;
    TextView resultView;
    com.google.android.gms.ads.AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_over);

        resultImage = (LinearLayout) findViewById(R.id.linear_layout_game_result_image);
        resultView = (TextView) findViewById(R.id.textView_game_result);
        adView = (com.google.android.gms.ads.AdView) findViewById(R.id.ad_game_over_2);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // The caller must supply RESULT; only the exact string "win" counts as a win, and any
        // other value takes the losing branch.
        if (getIntent().getStringExtra("RESULT").equals("win")) {
            // A win adds 5 to the global points and commits them straight away under POINTS, so the
            // points survive the process ending; a loss leaves points unchanged.
            PlaybackState.points += 5;
            resultView.setText("You Won and Earned 5 pts.");
            resultImage.setBackgroundResource(R.drawable.cockroach_killed);
            PlaybackState.prefsEditor.putInt("POINTS", PlaybackState.points);
            PlaybackState.prefsEditor.commit();
        } else {
            // A loss shows the normal image and changes no saved state.
            resultView.setText("You Lose");
            resultImage.setBackgroundResource(R.drawable.cockroarch_normal);
        }

    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

}
