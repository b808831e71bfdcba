/*
 * Builds an equalizer screen on top of the shared PlaybackState, reading and writing its
 * equalizer, player, saved band progress, bass strength and preset index. Each public setup method
 * wires one control: a label and seek bar per band, a bass bar, a volume bar tied to the music
 * stream, and a visualizer on the player's audio session. onCreate finds the views, posts ad
 * loading and a delayed dismiss runnable, and fills the preset spinner. Changes go to listener
 * objects that receive this activity, and onDestroy shuts down the visualizer and ad view.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class Eq extends Activity {

    Spinner presetSpinner;
    AudioManager audioManager;
    SeekBar volumeBar, bassBar;
    android.media.audiofx.Visualizer visualizer;
    VisualiserView visualiser;
    LinearLayout bandsLayout;
    com.google.android.gms.ads.AdView adView;
    int bandCount = 0;
    int presetCount;
    ProgressDialog progressDialog;
    /**
     * Filled in onCreate in the equalizer's own preset order, so a spinner position equals the
     * preset number.
     */
    @SuppressWarnings("rawtypes")
    List presetNames = new ArrayList();

    // setting up the frequency and seek bars for bands from the preset
    // i.e need of equalizer and its presets
    public void setupBands() {
        bandCount = PlaybackState.equalizer.getNumberOfBands();
        // The level range is in millibels and a seek bar cannot go negative, so each bar runs from
        // 0 to maxLevel - minLevel and a level is kept as its offset from minLevel; for a range of
        // -1500 to 1500 the bar max is 3000 and a level of 0 shows as progress 1500.
        short minLevel = PlaybackState.equalizer.getBandLevelRange()[0];
        short maxLevel = PlaybackState.equalizer.getBandLevelRange()[1];

        for (short i = 0; i < bandCount; i++) {
            TextView freqTV = new TextView(this);
            freqTV.setGravity(Gravity.CENTER_HORIZONTAL);
            // getCenterFreq reports milliHertz, so dividing by 1000 gives Hz; integer division
            // drops any fraction.
            freqTV.setText(PlaybackState.equalizer.getCenterFreq(i) / 1000 + " Hz.");
            freqTV.setTextColor(android.graphics.Color.parseColor("#b6bab3"));
            bandsLayout.addView(freqTV);
            SeekBar seekBar = (SeekBar) getLayoutInflater().inflate(R.layout.custom_seekbar, null);
            // The band index doubles as the view id, and the listener gets the index and minLevel
            // to turn progress back into a level.
            seekBar.setId(i);
            seekBar.setMax(maxLevel - minLevel);
            // Saved progress is reused unless presetApplied is set; otherwise the equalizer's current
            // level seeds the bar. The result is written back so the saved array always matches
            // what is shown.
            if (PlaybackState.bandProgress[i] != null && (!PlaybackState.presetApplied))
                seekBar.setProgress(Integer.parseInt(PlaybackState.bandProgress[i]));
            else
                seekBar.setProgress(PlaybackState.equalizer.getBandLevel(i) - minLevel);

            // setting eq bands seek bar progress that needs to be saved
            // (Global)
            PlaybackState.bandProgress[i] = Integer.toString(seekBar.getProgress());
            seekBar.setOnSeekBarChangeListener(new BandSeekBarListener(this, i, minLevel));
            bandsLayout.addView(seekBar);
        }

    }

    public void setupVisualizer() {
        // setting up visualizer

        visualizer = new android.media.audiofx.Visualizer(
                PlaybackState.player.getAudioSessionId());
        // Uses the largest capture size the device allows and half the maximum capture rate,
        // asking for waveform data only, not FFT.
        visualizer
                .setCaptureSize(android.media.audiofx.Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(new VisualizerListener(this),
                android.media.audiofx.Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);

    }

    // setting up the bassboost strength seek bar
    public void setupBassBar() {
        bassBar.setMax(1000);
        bassBar.setProgress(PlaybackState.bassStrength);
        bassBar.setOnSeekBarChangeListener(new BassSeekBarListener(this));
    }

    public void setupVolumeBar() {
        // The volume bar has seven units per stream volume step: with a stream maximum of 15 and
        // current volume 10, the bar runs 0 to 105 and starts at 70.
        volumeBar.setMax(7 * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(7 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // making un
        // decorated i.e
        // no title bar
        setContentView(R.layout.eq);

        presetSpinner = (Spinner) findViewById(R.id.spinner_presets);
        visualiser = (VisualiserView) findViewById(R.id.visualiser_eq);
        volumeBar = (SeekBar) findViewById(R.id.seekbar_volume);
        bassBar = (SeekBar) findViewById(R.id.seekbar_bass);
        bandsLayout = (LinearLayout) findViewById(R.id.linear_layout_eq_seekbars);
        adView = (com.google.android.gms.ads.AdView) findViewById(R.id.ad_eq);
        android.os.Handler handler = new android.os.Handler();
        handler.post(new AdLoadRunnable(this));
        // Both runnables go to the main thread queue: the ad load runs after onCreate finishes,
        // the dismiss about 1200 ms later.
        handler.postDelayed(new DismissProgressRunnable(this), 1200);

        // setting the volume bar
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Puts audio in normal mode and makes the hardware volume keys adjust the music stream
        // while this screen is shown.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        presetCount = PlaybackState.equalizer.getNumberOfPresets();
        // If the equalizer has no presets, a toast is shown instead and the spinner gets no
        // adapter or listener.
        if (presetCount != 0) {

            for (short i = 0; i < presetCount; i++) {
                presetNames.add(PlaybackState.equalizer.getPresetName(i));
            }
            presetSpinner.setAdapter(new PresetSpinnerAdapter(this, this, presetNames));
            // Restores the last chosen preset without animation; the saved index is used as a
            // spinner position, so it must be below presetCount.
            presetSpinner.setSelection(PlaybackState.presetIndex, false); // setting
            // up
            // preset
            // from
            // PlaybackState
            presetSpinner.setOnItemSelectedListener(new PresetSelectedListener(this));
        } else {
            Toast.makeText(this, "No Presets Found in this device", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // visualizer is only assigned in setupVisualizer, so that method must have run before this
        // activity is destroyed.
        visualizer.setEnabled(false);
        visualizer.release();
        adView.destroy(); // stopping ad
        super.onDestroy();
    }

    // for volume up and down using key press
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Each volume key press moves the bar by one unit, a seventh of a stream step, kept within
        // 0 and the max; the event is still passed on to the default handling afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
                && volumeBar.getProgress() < volumeBar.getMax())
            volumeBar.setProgress(volumeBar.getProgress() + 1);
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN && volumeBar.getProgress() > 0)
            volumeBar.setProgress(volumeBar.getProgress() - 1);

        return super.onKeyDown(keyCode, event);
    }

}
