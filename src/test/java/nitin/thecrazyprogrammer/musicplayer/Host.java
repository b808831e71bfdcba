package nitin.thecrazyprogrammer.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import device.MediaStoreProvider;

/**
 * The host's part, as a phone does it: a new process, the music library of stubs/ served through
 * MediaStore with each file's duration known to the MediaPlayer, and the app started from its
 * launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceAudioEffects.DeviceEqualizer.class, DeviceAudioEffects.DeviceBassBoost.class,
        DeviceAudioEffects.DeviceVisualizer.class})
public abstract class Host {

    /** The Player screen of the running app. */
    Player player;

    /** Taps a view of the Player screen. */
    void click(int id) {
        player.findViewById(id).performClick();
    }

    /** The statics a new process starts with. */
    static void newProcess() {
        // Statics outlive a test inside one JVM, so each launch puts back the values a new process
        // starts with.
        PlaybackState.selectedIndex = 0;
        PlaybackState.listSize = 0;
        PlaybackState.presetIndex = 0;
        PlaybackState.bassStrength = 0;
        PlaybackState.launchCount = 0;
        PlaybackState.points = 0;
        PlaybackState.player = null;
        PlaybackState.timer = null;
        PlaybackState.songCursor = null;
        PlaybackState.notification = null;
        // presetApplied starts true, unlike the other flags.
        PlaybackState.presetApplied = true;
        PlaybackState.isShuffle = false;
        PlaybackState.isLoop = false;
        PlaybackState.serviceRunning = false;
        PlaybackState.isPlaying = false;
        PlaybackState.listsOpen = false;
        PlaybackState.bandProgress = new String[20];
        PlaybackState.currentQueue = new ArrayList<String>();
        PlaybackState.allSongs = new ArrayList<String>();
        PlaybackState.playedIndexes = new ArrayList<String>();
        PlaybackState.statsNames = new ArrayList<String>();
        PlaybackState.playCounts = new ArrayList<String>();
        PlaybackState.playlistNames = new ArrayList<String>();
        Player.albumArt = null;
        Player.albumArtPath = "";
        Player.playCounted = 0;
        MusicReceiver.pressCount = 0;
    }

    /** Serves the music library and tells the MediaPlayer the duration of each of its files. */
    static void installLibrary() {
        // The provider is registered under the authority "media", the one MediaStore URIs use.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Cursor songs = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {"_data", "duration"}, null, null, null);
        while (songs.moveToNext()) {
            // ShadowMediaPlayer can only prepare sources it has media info for; the 0 is the
            // preparation delay in ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songs.getString(0)),
                    new ShadowMediaPlayer.MediaInfo(songs.getInt(1), 0));
        }
        songs.close();
    }

    /** Starts Loading as the launcher does, waits out its splash and opens the Player it asked for. */
    static Player launch() {
        newProcess();
        Activity loading = Robolectric.buildActivity(Loading.class).setup().get();
        // 800 ms lets Loading's splash end and start the Player.
        idle(800);
        return Robolectric.buildActivity(Player.class, next(loading)).setup().get();
    }

    /** Lets the main looper run for the given milliseconds. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent of the activity that the given one started last. */
    static Intent next(Activity activity) {
        // Each call takes the intent off the queue, so a second call gives the one before it, or
        // null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds and shows the activity that the given one started last. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Consumes the started intent, so a later next(from) does not see it again.
        return Robolectric.buildActivity(type, next(from)).setup().get();
    }
}
