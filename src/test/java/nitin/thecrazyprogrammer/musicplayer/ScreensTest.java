/*
 * Checks the screens the Player opens for song details, play stats, lyrics and voice search, and
 * the shared PlaybackState they change, on the installed five-song library. Each test begins from
 * a freshly launched Player, then clicks its buttons and advances the clock through Host's
 * helpers. A click's new screen is fetched with open. Stats may open before its list has an
 * adapter, so waitForStats polls before any check on it. Network loss and the speech recognizer's
 * answer are faked through Robolectric shadows.
 */
package nitin.thecrazyprogrammer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

/** Jobs 8, 13, 14 and 15: details, stats, lyrics and voice search. */
public class ScreensTest extends Host {

    /**
     * Runs before every test, so each one starts on the first song of a fresh library, paused.
     */
    @Before
    public void start() {
        installLibrary();
        player = launch();
    }

    @Test
    public void detailsListTheCurrentSong() {
        click(R.id.linear_layout_title_strip);
        Details details = open(player, Details.class);
        // The list alternates label and value, so index 9 is the year and 11 the size; 1:35 is the
        // first song's 95,000 ms duration (95 s = 1 min 35 s).
        assertEquals(Arrays.asList("Title :", "Autumn Walk", "Artist :", "Ella Stone", "Album :", "Quiet Hours",
                "Duration :", "1:35", "Year :", " -", "Size :", "2.00 mb", "Location :",
                "/storage/emulated/0/Music/Jazz/Autumn Walk.ogg"), details.infoList);
        // Next moves to the second song in sorted order, Blue Morning, whose year and size differ
        // from Autumn Walk's.
        click(R.id.button_next);
        click(R.id.linear_layout_title_strip);
        details = open(player, Details.class);
        assertEquals("1998", details.infoList.get(9));
        assertEquals("3.00 mb", details.infoList.get(11));
    }

    /**
     * Polls up to 200 times, sleeping 10 ms real time and idling 10 ms of clock each round, so it
     * gives up after about 2 s; the caller's assertions then fail if the adapter is still unset.
     */
    static Stats waitForStats(Stats stats) throws InterruptedException {
        for (int i = 0; i < 200 && stats.listView.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle(10);
        }
        return stats;
    }

    @Test
    public void statsShowMostPlayedFirstAndClearAfterConfirming() throws InterruptedException {
        click(R.id.button_next);
        click(R.id.button_play);
        // Lets 61 seconds of clock pass with Blue Morning playing. The checks below expect only
        // that song's count to have reached 1.
        idle(61_000);
        click(R.id.button_stats);
        Stats stats = waitForStats(open(player, Stats.class));
        // The most played song comes first, and the zero-count songs follow here in alphabetical
        // order.
        assertEquals(Arrays.asList("Blue Morning", "Autumn Walk", "Highway Song", "Night Drive", "Voice Memo"), stats.songNames);
        assertEquals(Arrays.asList("1", "0", "0", "0", "0"), stats.playCounts);
        ListView list = stats.listView;
        assertEquals("Blue Morning", ((StatsAdapter) list.getAdapter()).getItem(0));

        stats.findViewById(R.id.button_clear_stats).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("All stats will be cleared", ((TextView) sure.findViewById(R.id.textView_popup_AUS_content)).getText());
        // The cross closes the confirmation without clearing anything or leaving Stats. Index 1 of
        // playCounts is Blue Morning in library order.
        sure.findViewById(R.id.imageButton_popup_cross).performClick();
        assertFalse(sure.isShowing());
        assertFalse(stats.isFinishing());
        assertEquals("1", PlaybackState.playCounts.get(1));

        stats.findViewById(R.id.button_clear_stats).performClick();
        // The tick both clears the counts and finishes the Stats screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.imageButton_popup_tick).performClick();
        assertEquals("Stats Cleared", ShadowToast.getTextOfLatestToast());
        assertTrue(stats.isFinishing());
        assertEquals("0shipoo0shipoo0shipoo0shipoo0shipoo", PlaybackState.statsPrefs.getString("NUMBER", null));
    }

    @Test
    public void lyricsSearchTheCurrentTitleOnlyWhenOnline() {
        click(R.id.button_lyrics);
        Lyrics lyrics = open(player, Lyrics.class);
        // The query uses the current title lowercased, with its space encoded as %20, while the
        // space after "lyrics" stays plain.
        assertEquals("https://www.google.co.in/search?q=lyrics autumn%20walk",
                shadowOf(lyrics.webView).getLastLoadedUrl());
        // With history to go back to, back press steps the web view back once instead of closing
        // the screen.
        shadowOf(lyrics.webView).setCanGoBack(true);
        lyrics.onBackPressed();
        assertEquals(1, shadowOf(lyrics.webView).getGoBackInvocations());
        assertFalse(lyrics.isFinishing());

        ConnectivityManager network = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the lyrics button show a notice; next(player) is then
        // expected to be null.
        shadowOf(network).setActiveNetworkInfo(null);
        click(R.id.button_lyrics);
        assertEquals("No Internet Connection", Player.notificationText.getText().toString());
        assertEquals(null, next(player));
    }

    @Test
    public void voiceSearchPlaysTheNamedSong() {
        click(R.id.button_recording);
        Intent ask = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
        // The first guess names no song; the match comes from the second, so every result is
        // tried, not just the top one.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList("play knight drive", "play night drive")));
        shadowOf(player).receiveResult(ask, Activity.RESULT_OK, heard);
        assertEquals("Night Drive", PlaybackState.titleText.getText().toString());
        assertTrue(PlaybackState.player.isPlaying());
        // A voice match replaces the current queue with the whole library.
        assertEquals(PlaybackState.allSongs, PlaybackState.currentQueue);

        click(R.id.button_recording);
        ask = shadowOf(player).getNextStartedActivityForResult().intent;
        heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList("play something else")));
        shadowOf(player).receiveResult(ask, Activity.RESULT_OK, heard);
        assertEquals("No match found", Player.notificationText.getText().toString());
        // A phrase that matches no title only shows the notice and leaves the playing song as it
        // was.
        assertEquals("Night Drive", PlaybackState.titleText.getText().toString());
    }
}
