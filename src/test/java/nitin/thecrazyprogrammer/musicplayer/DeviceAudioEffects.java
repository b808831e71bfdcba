/*
 * Gives Robolectric's Equalizer, BassBoost and Visualizer shadows the start-up values a phone's
 * effects report, so the app's equalizer screen can be built under test. The two helpers pack
 * values into native-order buffers. The getDefaultParameter overrides return those buffers by
 * parameter id, and the Visualizer limits replace static lookups. Host installs all three shadows
 * through its Config.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * The device's part of the audio effects, which Robolectric leaves out: what a phone's effects
 * report before anything is set (presets, band level range, centre frequencies, bass strength)
 * and the Visualizer's capture limits.
 */
public class DeviceAudioEffects {

    static final String[] PRESETS = {"Normal", "Classical", "Dance", "Flat", "Rock"};
    static final short MIN_LEVEL = -1500, MAX_LEVEL = 1500;
    static final int[] CENTER_FREQS = {60000, 230000, 910000, 3600000, 14000000};

    /**
     * Packs the shorts back to back in native byte order and rewinds, so the reader starts at the
     * first value; shorts(MIN_LEVEL, MAX_LEVEL) gives a 4-byte buffer.
     */
    static ByteBuffer shorts(short... values) {
        ByteBuffer b = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
        for (short v : values) {
            b.putShort(v);
        }
        b.rewind();
        return b;
    }

    /**
     * Same as shorts for a single 4-byte int, used where the effect answers with an int.
     */
    static ByteBuffer ints(int value) {
        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(value);
        b.rewind();
        return b;
    }

    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Reads a duplicate so that setting native order leaves the caller's buffer alone; the
            // id is the int at offset 0, and when the request is at least 8 bytes an int band or
            // preset index follows at offset 4, otherwise index 0 is used.
            ByteBuffer p = parameter.duplicate().order(ByteOrder.nativeOrder());
            int index = p.capacity() >= 8 ? p.getInt(4) : 0;
            switch (p.getInt(0)) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    return Optional.of(shorts(MIN_LEVEL, MAX_LEVEL));
                case Equalizer.PARAM_BAND_LEVEL:
                case Equalizer.PARAM_CURRENT_PRESET:
                    return Optional.of(shorts((short) 0));
                case Equalizer.PARAM_CENTER_FREQ:
                    // The index must be below the five CENTER_FREQS entries, or the array lookup
                    // throws.
                    return Optional.of(ints(CENTER_FREQS[index]));
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return Optional.of(shorts((short) PRESETS.length));
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // The name is returned with a trailing NUL byte that ends it.
                    return Optional.of(ByteBuffer.wrap((PRESETS[index] + "\0").getBytes()));
                default:
                    // Ids not listed fall back to Robolectric's own default.
                    return super.getDefaultParameter(parameter);
            }
        }
    }

    @Implements(BassBoost.class)
    public static class DeviceBassBoost extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            int id = parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0);
            // PARAM_STRENGTH starts at 0; every other id, such as the strength-supported query, is
            // answered with int 1.
            return Optional.of(id == BassBoost.PARAM_STRENGTH ? shorts((short) 0) : ints(1));
        }
    }

    @Implements(Visualizer.class)
    public static class DeviceVisualizer extends ShadowVisualizer {
        /**
         * Static queries answered with fixed capture-size bounds and a fixed maximum rate.
         */
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[] {128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            return 20000;
        }
    }
}
