/*
 * Shows the points balance held in PlaybackState, loads a banner ad, and lets the earn-points
 * button start an invite action.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class Pro extends Activity {

	TextView pointsText;
	Button earnPointsButton;
	AdView adView;
	NetworkInfo networkInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pro);
		pointsText = (TextView) findViewById(R.id.textView_points);
		earnPointsButton = (Button) findViewById(R.id.button_startearningpoitns);

		adView = (AdView) findViewById(R.id.ad_pro);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Each time the screen is created, a new default ad request is loaded into the banner.
		adView.loadAd(adRequest);

		// Shows the points balance held in PlaybackState.points, for example "40 pts.".
		pointsText.setText(Integer.toString(PlaybackState.points) + " pts.");

		earnPointsButton.setOnClickListener(new InviteClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// The ad view is destroyed before the activity's own teardown.
		adView.destroy();
		super.onDestroy();
	}
}
