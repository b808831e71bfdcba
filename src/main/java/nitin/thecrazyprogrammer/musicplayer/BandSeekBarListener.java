package nitin.thecrazyprogrammer.musicplayer;

import android.widget.SeekBar;

/**
 * One per band. The slider range starts at 0, so base, the minimum level, is added back to get the
 * band level.
 */
class BandSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Eq eq;
    private final short band;
    private final short base;

    BandSeekBarListener(Eq _eq, short _band, short _base){
        eq = _eq;
        band = _band;
        base = _base;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Manual band edits switch presetApplied off, and the preset listener switches it back on.
        PlaybackState.presetApplied = false;
        PlaybackState.equalizer.setBandLevel(band, (short) (base + progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves the raw progress, not the band level. bandProgress must have at least one slot per
        // band.
        PlaybackState.bandProgress[band] = Integer.toString(seekBar.getProgress());
    }
}
