/*
 * Applies the bass boost strength live while the bar moves, and saves it to preferences only when
 * the drag ends.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.widget.SeekBar;

class BassSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final Eq eq;

    BassSeekBarListener(Eq _eq){
        eq = _eq;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PlaybackState.bassStrength = progress;
        PlaybackState.bassBoost.setStrength((short) PlaybackState.bassStrength);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Uses PlaybackState.prefsEditor without calling edit() first, so the editor must already
        // exist when a drag ends.
        PlaybackState.prefsEditor.putInt("BASSVALUE", PlaybackState.bassStrength);
        PlaybackState.prefsEditor.commit();
    }
}
