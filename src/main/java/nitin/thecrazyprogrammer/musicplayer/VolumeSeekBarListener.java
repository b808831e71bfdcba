/*
 * Sets the music stream volume from the seek bar while it moves.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Eq eq;

    VolumeSeekBarListener(Eq _eq){
        eq = _eq;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division maps seven progress steps to one volume step, so progress 48 gives
        // volume 6. Flags 0 means no system volume panel is shown.
        eq.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (progress / 7), 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
