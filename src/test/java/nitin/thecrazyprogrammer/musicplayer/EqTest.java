/*
 * Drives the equalizer screen opened from the Player's eq button, against the library and device
 * effects that Host supplies. Tests check the presets, band sliders, bass bar, volume bar and
 * waveform. They also check that slider moves reach PlaybackState's equalizer, bass boost and
 * preferences.
 */
package nitin.thecrazyprogrammer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

/** Job 12: the equalizer screen. */
public class EqTest extends Host {

    /**
     * Opens Eq from the Player and gives the main looper 1.2 s before the screen is checked.
     */
    Eq openEq() {
        click(R.id.button_eq);
        Eq eq = open(player, Eq.class);
        idle(1_200);
        return eq;
    }

    /**
     * bandsLayout holds two children per band with the slider second, so band 1 is child 3; five
     * bands make the 10 children checked below.
     */
    SeekBar band(Eq eq, int band) {
        return (SeekBar) eq.bandsLayout.getChildAt(2 * band + 1);
    }

    @Test
    public void equalizerShowsPresetsBandsBassVolumeAndWaveform() {
        installLibrary();
        player = launch();
        Eq eq = openEq();
        assertEquals(5, eq.presetSpinner.getCount());
        assertEquals("Normal", eq.presetSpinner.getSelectedItem());
        assertEquals(10, eq.bandsLayout.getChildCount());
        // The range -1500..1500 from DeviceAudioEffects spans 3000 slider steps.
        assertEquals(3_000, band(eq, 0).getMax());
        // a band at level 0 sits in the middle of a -1500..1500 range
        assertEquals(1_500, band(eq, 0).getProgress());
        assertEquals(1_000, eq.bassBar.getMax());
        // Triggering a capture must hand the visualiser view a waveform.
        shadowOf(eq.visualizer).triggerDataCapture();
        assertNotNull(ReflectionHelpers.getField(eq.visualiser, "waveform"));
    }

    @Test
    public void presetIsAppliedSavedAndRebuildsTheBands() {
        installLibrary();
        player = launch();
        Eq eq = openEq();
        // Moving a slider first shows that picking the preset redraws the band from the equalizer,
        // not from the old position.
        band(eq, 1).setProgress(2_000);
        assertFalse(PlaybackState.presetApplied);
        eq.presetSpinner.getOnItemSelectedListener().onItemSelected(eq.presetSpinner, null, 3, 3);
        assertEquals(3, PlaybackState.equalizer.getCurrentPreset());
        assertEquals(3, PlaybackState.prefs.getInt("PRESET", 0));
        assertTrue(PlaybackState.presetApplied);
        assertEquals(10, eq.bandsLayout.getChildCount());
        // After the rebuild, progress is the band level offset by 1500, the lowest level.
        assertEquals(1_500 + PlaybackState.equalizer.getBandLevel((short) 1), band(eq, 1).getProgress());
    }

    @Test
    public void bandSliderSetsTheLevelAndKeepsItsPosition() {
        installLibrary();
        player = launch();
        Eq eq = openEq();
        SeekBar slider = band(eq, 1);
        slider.setProgress(2_000);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // Released at 2000, the band level is 2000 - 1500 = 500.
        assertEquals(500, PlaybackState.equalizer.getBandLevel((short) 1));
        eq.finish();
        // The level is reset behind the screen's back, yet reopening shows 2000, so the slider
        // position comes from its kept progress, not from the equalizer.
        PlaybackState.equalizer.setBandLevel((short) 1, (short) 0);
        Eq again = openEq();
        assertEquals(2_000, band(again, 1).getProgress());
    }

    @Test
    public void bassIsAppliedAndSavedOnRelease() {
        installLibrary();
        player = launch();
        Eq eq = openEq();
        eq.bassBar.setProgress(600);
        // Bass strength follows the bar while it moves, but BASSVALUE is written only when the
        // touch ends.
        assertEquals(600, PlaybackState.bassBoost.getRoundedStrength());
        assertEquals(0, PlaybackState.prefs.getInt("BASSVALUE", 0));
        shadowOf(eq.bassBar).getOnSeekBarChangeListener().onStopTrackingTouch(eq.bassBar);
        assertEquals(600, PlaybackState.prefs.getInt("BASSVALUE", 0));
    }

    @Test
    public void volumeSliderAndKeysSetTheMusicVolume() {
        installLibrary();
        player = launch();
        Eq eq = openEq();
        AudioManager audio = (AudioManager) eq.getSystemService(Context.AUDIO_SERVICE);
        // The volume bar has 7 steps per volume step, so progress 70 sets volume 70 / 7 = 10.
        assertEquals(7 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), eq.volumeBar.getMax());
        eq.volumeBar.setProgress(70);
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        eq.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // A volume-down key moves the bar down one step to 69, and the volume reads 9, which is 69
        // / 7 rounded down.
        assertEquals(69, eq.volumeBar.getProgress());
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void emptyLibraryHasNoEqualizerOrLyrics() {
        // Without installLibrary the library is empty: both buttons only toast and no activity is
        // started.
        player = launch();
        click(R.id.button_eq);
        assertEquals("No Music", ShadowToast.getTextOfLatestToast());
        click(R.id.button_lyrics);
        assertEquals("No Song", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(player));
    }
}
