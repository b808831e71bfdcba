/*
 * In the background, copies the stats names and counts, capitalises each word of every name, and
 * sorts both lists together by count, highest first. Afterwards it shows them on the Stats screen
 * in a StatsAdapter, with a loading dialog up while the work runs.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class SortSongsTask extends AsyncTask {
    final Stats stats;
    ProgressDialog progress;

    SortSongsTask(Stats _stats) {
        stats = _stats;
    }


    protected String sortSongs(String... strings) {
        stats.songNames = new ArrayList<String>(PlaybackState.statsNames);
        stats.playCounts = new ArrayList<String>(PlaybackState.playCounts);

        String temp = "";
        String temp2 = "";

        for (int i = 0; i < stats.songNames.size(); i++) {
            StringBuilder str = new StringBuilder(stats.songNames.get(i));
            int s = 0;
            do {
                str.replace(s, s + 1, str.substring(s, s + 1).toUpperCase());
                // indexOf returns -1 when no space remains, which makes s zero and ends the loop.
                // A trailing space makes s equal the length, which also stops it. For example, "my
                // song" becomes "My Song".
                s = str.indexOf(" ", s) + 1;
            } while (s > 0 && s < str.length());
            stats.songNames.set(i, str.toString());
        }

        // Bubble sort on the parsed counts that swaps names in step, so each index still pairs a
        // name with its count. Using b > a keeps equal counts in their order. For example, counts
        // 1,3,2 become 3,1,2 and then 3,2,1 in the first pass. Every count must parse as an int.
        for (int x = 0; x < stats.playCounts.size() - 1; x++) {
            for (int y = 0; y < stats.playCounts.size() - 1; y++) {
                int a = Integer.parseInt(stats.playCounts.get(y));
                int b = Integer.parseInt(stats.playCounts.get(y + 1));
                if (b > a) {
                    temp = stats.playCounts.get(y);
                    stats.playCounts.set(y, stats.playCounts.get(y + 1));
                    stats.playCounts.set(y + 1, temp);

                    temp2 = stats.songNames.get(y);
                    stats.songNames.set(y, stats.songNames.get(y + 1));
                    stats.songNames.set(y + 1, temp2);
                }
            }
        }
        return null;
    }

    protected void showResults(String result) {
        progress.dismiss();
        // StatsAdapter reads stats.playCounts by position, and the background step has already set
        // it in the same sorted order as songNames.
        stats.listView.setAdapter(new StatsAdapter(stats, stats, stats.songNames));
        super.onPostExecute(result);
    }


    @Override
    protected Object doInBackground(Object... params) {
        return sortSongs();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        showResults((String) result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created before the background work starts and is dismissed in showResults.
        progress = new ProgressDialog(stats);
        progress.setMessage("Loading");
        progress.show();
        super.onPreExecute();
    }
}
