/*
 * Applies the chosen equalizer preset, saves its index under PRESET, and rebuilds the band
 * sliders.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PresetSelectedListener implements AdapterView.OnItemSelectedListener {
    final Eq eq;

    PresetSelectedListener(Eq _eq){
        eq = _eq;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PlaybackState.presetApplied = true;
        Log.i("Hurray", "True");
        PlaybackState.presetIndex = (short) position;
        // The equalizer may not exist yet, so the preset is applied only when it does. The index
        // is still stored and saved either way.
        if (PlaybackState.equalizer != null) {
            PlaybackState.equalizer.usePreset((short) PlaybackState.presetIndex);
        }
        PlaybackState.prefsEditor = PlaybackState.prefs.edit();
        PlaybackState.prefsEditor.putInt("PRESET", PlaybackState.presetIndex);
        PlaybackState.prefsEditor.commit();
        // Clears the old band views before setupBands builds them again.
        eq.bandsLayout.removeAllViews();
        eq.setupBands();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
