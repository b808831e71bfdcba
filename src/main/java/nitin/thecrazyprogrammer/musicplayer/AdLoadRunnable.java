/*
 * Shows a loading dialog on the Eq screen, requests and raises its banner ad, then builds the
 * bands, visualizer, bass bar and volume bar. This run leaves the dialog open.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdRequest;

class AdLoadRunnable implements Runnable{
    final Eq eq;

    AdLoadRunnable(Eq _eq){
        eq = _eq;
    }
    @Override
    public void run() {
        eq.progressDialog = new ProgressDialog(eq);
        eq.progressDialog.setMessage("Loading");
        eq.progressDialog.show();

        AdRequest ad = new AdRequest.Builder().build();
        eq.adView.loadAd(ad);
        eq.adView.bringToFront();

        eq.setupBands();
        eq.setupVisualizer();
        eq.setupBassBar();
        eq.setupVolumeBar();
    }
}
