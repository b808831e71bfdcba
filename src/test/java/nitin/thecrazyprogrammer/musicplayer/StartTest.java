/*
 * Checks the start-up path from the Loading splash to the Player. It covers an empty or silent
 * music library, the lowercased and sorted song list, and what is written to or restored from the
 * saved preference files. Tests seed those files through prefs before launching, then read them
 * back afterwards. Saved lists are single strings with each entry followed by the "shipoo"
 * separator.
 */
package nitin.thecrazyprogrammer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1: Loading's splash, the library, the saved state and the hand-over to Player. */
public class StartTest extends Host {

    /**
     * Opens the same private preference file the app uses under that name, so tests can seed it
     * before launch and read it afterwards.
     */
    static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    @Test
    public void emptyLibraryToastsAndStillOpensPlayer() {
        // Starts with no library installed, so the song query finds nothing.
        newProcess();
        Activity loading = Robolectric.buildActivity(Loading.class).setup().get();
        // The splash is still up at 700 ms and done by 800 ms; only then is the toast shown and
        // Loading finished.
        idle(700);
        assertFalse(loading.isFinishing());
        idle(100);
        assertTrue(ShadowToast.showedToast("No Songs Found"));
        assertTrue(loading.isFinishing());
        open(loading, Player.class);
        // With no songs there is no media player to create, and the queue stays empty.
        assertEquals(null, PlaybackState.player);
        assertEquals(0, PlaybackState.currentQueue.size());
    }

    /** A device whose music library answers no query. */
    public static class SilentMediaStore extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void unansweredLibraryStillOpensPlayerAndBackCloses() {
        Robolectric.setupContentProvider(SilentMediaStore.class, "media");
        Player player = launch();
        assertTrue(ShadowToast.showedToast("No Songs Found"));
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void libraryIsFilteredLowercasedSortedAndLoadedPaused() {
        installLibrary();
        launch();
        // Titles are stored lowercased and sorted alphabetically; display casing, such as "Autumn
        // Walk", appears only in the title view.
        assertEquals(Arrays.asList("autumn walk", "blue morning", "highway song", "night drive", "voice memo"),
                PlaybackState.allSongs);
        assertEquals(PlaybackState.allSongs, PlaybackState.currentQueue);
        assertFalse(PlaybackState.player.isPlaying());
        assertEquals(95_000, PlaybackState.player.getDuration());
        // stats start at zero for every song, and the launch is counted
        assertEquals("autumn walkshipooblue morningshipoohighway songshipoonight driveshipoovoice memoshipoo",
                prefs("FILE_STATS").getString("SONGS", null));
        assertEquals("0shipoo0shipoo0shipoo0shipoo0shipoo", prefs("FILE_STATS").getString("NUMBER", null));
        // The first launch sets the launch counter to 1.
        assertEquals(1, prefs("FILE_SETTINGS").getInt("APP_COUNT", 0));
    }

    @Test
    public void savedQueueIsRestoredWhileTheLibraryIsUnchanged() {
        installLibrary();
        // A saved TOT_SONGS of 5 matches the library's five songs, so the saved queue and position
        // count as still valid.
        prefs("FILE_SETTINGS").edit().putInt("TOT_SONGS", 5).putInt("CURRENT", 1)
                .putString("NOW_PLAYING", "night driveshipoohighway songshipoo").commit();
        launch();
        assertEquals(Arrays.asList("night drive", "highway song"), PlaybackState.currentQueue);
        assertEquals("Highway Song", PlaybackState.titleText.getText().toString());
        // CURRENT is zero-based: index 1 of a two-song queue shows as 2/2.
        assertEquals("2/2", PlaybackState.countText.getText().toString());
    }

    @Test
    public void changedLibraryResetsTheQueueAndPlaylistIndex() {
        installLibrary();
        // A saved TOT_SONGS of 4 differs from the 5 songs found, so the saved queue and position
        // are dropped, playlist names are removed, and the new total is saved.
        prefs("FILE_SETTINGS").edit().putInt("TOT_SONGS", 4).putInt("CURRENT", 1)
                .putString("NOW_PLAYING", "night driveshipoohighway songshipoo").commit();
        prefs("FILE_PLAYLISTS").edit().putString("NAMES", "Roadshipoo").commit();
        launch();
        assertEquals(5, PlaybackState.currentQueue.size());
        assertEquals("Autumn Walk", PlaybackState.titleText.getText().toString());
        assertNull(prefs("FILE_PLAYLISTS").getString("NAMES", null));
        assertEquals(5, prefs("FILE_SETTINGS").getInt("TOT_SONGS", 0));
    }

    @Test
    public void newSongsAreAddedToExistingStats() {
        installLibrary();
        // Seeds stats that include a song no longer in the library and a title with different
        // capitals.
        prefs("FILE_STATS").edit().putString("SONGS", "Night Driveshipoogoneshipoo").putString("NUMBER", "7shipoo2shipoo").commit();
        launch();
        assertEquals(Arrays.asList("Night Drive", "gone", "autumn walk", "blue morning", "highway song", "voice memo"),
                PlaybackState.statsNames);
        // Stored names and counts are kept in place, and only titles not already present are
        // appended with 0. "night drive" is not added again, so the comparison ignores case.
        assertEquals(Arrays.asList("7", "2", "0", "0", "0", "0"), PlaybackState.playCounts);
    }
}
