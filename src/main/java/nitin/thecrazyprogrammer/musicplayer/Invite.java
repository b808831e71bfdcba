/*
 * Offers two actions from one click handler: starting the game, which first requires an active
 * network connection and then opens the game loading screen, and inviting friends, which opens a
 * store page through a view intent. The activity registers itself as the listener for both buttons
 * and picks the action by view id. It also loads an ad view and destroys it in onDestroy.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class Invite extends Activity implements View.OnClickListener {

    Button inviteButton, playButton;
    com.google.android.gms.ads.AdView adView;
    ConnectivityManager connectivity;
    NetworkInfo networkInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.invite);

        playButton = (Button) findViewById(R.id.button_playgame);
        inviteButton = (Button) findViewById(R.id.button_invirefrns);
        adView = (com.google.android.gms.ads.AdView) findViewById(R.id.ad_invite);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        playButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_playgame:
                // checking the interet connection before starting game
                connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // Any exception from the lookup is ignored, and networkInfo is a field, so it
                // keeps the value from an earlier click, or null on the first one.
                try {
                    networkInfo = connectivity.getActiveNetworkInfo();
                } catch (Exception e) {
                }
                // With no network, or a network that is not yet connected, only a toast is shown.
                if (networkInfo != null && networkInfo.isConnected()) {
                    Intent intent = new Intent(this, GameLoading.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Internet Connection Required", Toast.LENGTH_LONG)
                            .show();
                }

                break;
            case R.id.button_invirefrns:
                // ACTION_VIEW with a web address lets the system pick an app to open it, such as a
                // browser or store app.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("https://play.google.com/store/apps/details?id=com.example.musicplayer.pro"));
                startActivity(intent);
                break;
            default:
                break;
        }

    }

}
