package nitin.thecrazyprogrammer.musicplayer;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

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
        AppState.genres.clear();
        AppState.songTitles.clear();

        // Names are rebuilt from AppState.artists, so both lists have the same length and stay
        // index-aligned.
        AppState.genres = new ArrayList<String>(AppState.artists);
        for (int i = 0; i < AppState.genres.size(); i++) {
            AppState.songTitles.add("0");
        }

        StatsAdapter adapter = (StatsAdapter) stats.listView.getAdapter();
        adapter.notifyDataSetChanged();

        AppState.settingsEditor = AppState.settingsPrefs.edit();

        // Stored as name+separator pairs, so the string ends with a trailing defaultValue. Readers
        // split on the same separator.
        StringBuilder str = new StringBuilder();
        for (String name : (List<String>) AppState.genres) {
            str.append(name).append(AppState.defaultValue);
        }

        StringBuilder str2 = new StringBuilder();
        for (String no : (List<String>) AppState.songTitles) {
            str2.append(no).append(AppState.defaultValue);
        }

        AppState.settingsEditor.putString("SONGS", str.toString());
        AppState.settingsEditor.putString("NUMBER", str2.toString());
        // commit() writes synchronously, so the values are saved before the screen closes.
        AppState.settingsEditor.commit();
        dialog.dismiss();

        Toast.makeText(stats, "Stats Cleared", Toast.LENGTH_SHORT).show();
        stats.finish();//To exit screen
    }
}
