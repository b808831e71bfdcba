package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Resets every play count to "0" for the known song names, saves them, then closes Stats.
 */
class ClearStatsListener implements View.OnClickListener{
    final Stats stats;
    private final Dialog dialog;

    ClearStatsListener(Stats _stats, Dialog _dialog){
        stats = _stats;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        PlaybackState.statsNames.clear();
        PlaybackState.playCounts.clear();

        // Names are rebuilt from PlaybackState.allSongs, so both lists have the same length and stay
        // index-aligned.
        PlaybackState.statsNames = new ArrayList<String>(PlaybackState.allSongs);
        for (int i = 0; i < PlaybackState.statsNames.size(); i++) {
            PlaybackState.playCounts.add("0");
        }

        StatsAdapter adapter = (StatsAdapter) stats.listView.getAdapter();
        adapter.notifyDataSetChanged();

        PlaybackState.statsEditor = PlaybackState.statsPrefs.edit();

        // Stored as name+separator pairs, so the string ends with a trailing separator. Readers
        // split on the same separator.
        StringBuilder str = new StringBuilder();
        for (String name : PlaybackState.statsNames) {
            str.append(name).append(PlaybackState.separator);
        }

        StringBuilder str2 = new StringBuilder();
        for (String no : PlaybackState.playCounts) {
            str2.append(no).append(PlaybackState.separator);
        }

        PlaybackState.statsEditor.putString("SONGS", str.toString());
        PlaybackState.statsEditor.putString("NUMBER", str2.toString());
        // commit() writes synchronously, so the values are saved before the screen closes.
        PlaybackState.statsEditor.commit();
        dialog.dismiss();

        Toast.makeText(stats, "Stats Cleared", Toast.LENGTH_SHORT).show();
        stats.finish();//To exit screen
    }
}
