package nitin.thecrazyprogrammer.musicplayer;

import android.widget.SeekBar;

/**
 * Sets bass-boost strength live and saves it only when the drag is released.
 */
class BassSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final Eq eq;

    BassSeekBarListener(Eq _eq){
        eq = _eq;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppState.viewMode = progress;
        AppState.bassBoost.setStrength((short) AppState.viewMode);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Needs prefsEditor to be created earlier. This listener never calls edit().
        AppState.prefsEditor.putInt("BASSVALUE", AppState.viewMode);
        AppState.prefsEditor.commit();
    }
}
