/*
 * Shows a countdown screen before the game: the start button is hidden, three runnables are posted
 * to fire one, two and three seconds after creation, and a click on the start button goes to a
 * connection-check listener. Each runnable and the listener receive this activity.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class GameLoading extends Activity {

    Button startButton;
    TextView messageView;
    ConnectivityManager connectivity;
    NetworkInfo networkInfo;
    com.google.android.gms.ads.AdView adView;
    android.os.Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // making un decorated
        // i.e no title bar
        setContentView(R.layout.game_loading);

        startButton = (Button) findViewById(R.id.game_button_start);
        messageView = (TextView) findViewById(R.id.game_TV_4);
        adView = (com.google.android.gms.ads.AdView) findViewById(R.id.ad_game_loading_2);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        startButton.setVisibility(View.INVISIBLE); // making the start button
        // invisible
        handler = new android.os.Handler();
        // All three delays are counted from the same moment, so the steps fire roughly one second
        // apart.
        handler.postDelayed(new ReadyRunnable(this), 1000);
        handler.postDelayed(new SetRunnable(this), 2000);
        handler.postDelayed(new GoRunnable(this), 3000);

        startButton.setOnClickListener(new ConnectionCheckListener(this));

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback from this handler, so none of the countdown
        // runnables run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        adView.destroy();
        super.onDestroy();
    }

}
