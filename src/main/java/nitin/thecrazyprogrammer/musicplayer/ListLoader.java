/*
 * Fills the Lists screen with the current play queue. It shows a loading dialog, requests an ad,
 * sets up tabs, then highlights the now-playing tab and binds the queue with the selected song
 * scrolled into view.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.ProgressDialog;
import android.graphics.Color;

import com.google.android.gms.ads.AdRequest;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class ListLoader implements Runnable {
    final Lists lists;

    ListLoader(Lists lists) {
        this.lists = lists;
    }

    public void run() {
        this.lists.progressDialog = new ProgressDialog(this.lists);
        this.lists.progressDialog.setMessage("Loading");
        this.lists.progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        this.lists.adView.loadAd(adRequest);
        this.lists.adView.bringToFront();
        this.lists.setupTabs();
        // This assigns the same list object, not a copy, so currentItems follows later changes
        // made to it in place.
        this.lists.currentItems = PlaybackState.currentQueue;
        this.lists.nowPlayingTab.setBackgroundColor(Color.parseColor(this.lists.highlightColor));
        // The row index and the scroll position both come from selectedIndex, so the highlighted
        // row is also the one scrolled to.
        this.lists.currentPosition = PlaybackState.selectedIndex;
        this.lists.listView.setAdapter(new SongListAdapter(this.lists, this.lists, PlaybackState.currentQueue));
        this.lists.listView.setSelection(PlaybackState.selectedIndex);
        this.lists.showNowPlayingList();
        this.lists.listView.setSelector(R.drawable.back_et);
    }
}
