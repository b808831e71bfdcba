/*
 * Tests the Player screen and what runs beside it: the notification and its NotiHandle actions,
 * MusicService, the headset receiver and audio focus. Each test starts from a launched app with
 * the library loaded and its first song, Autumn Walk, ready but paused. Time passes through idle
 * on the main looper, so playback, seek-bar updates, play counting and song completion happen as
 * looper time runs. Tests then read PlaybackState's statics and preferences, the Player's statics
 * and Robolectric's shadows.
 */
package nitin.thecrazyprogrammer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

/** Jobs 2 to 7, 16 and 20: the Player screen, its notification, service, headset and focus. */
public class PlaybackTest extends Host {

    @Before
    public void start() {
        installLibrary();
        player = launch();
    }

    /**
     * Title of the loaded song as the dashboard shows it.
     */
    String title() {
        return PlaybackState.titleText.getText().toString();
    }

    /**
     * Notice text the Player shows after a toggle or refresh.
     */
    String notice() {
        return Player.notificationText.getText().toString();
    }

    @Test
    public void dashboardShowsTheLoadedSongAndHides() {
        assertEquals("Autumn Walk", title());
        assertEquals("Ella Stone", PlaybackState.artistText.getText().toString());
        // 95 s shows as 1:35, and 1/5 is the first of five songs.
        assertEquals("1:35", PlaybackState.durationText.getText().toString());
        assertEquals("1/5", PlaybackState.countText.getText().toString());
        // Quiet Hours has album art; Open Road has none and gets a placeholder
        assertEquals("stubs/album_art.png", Player.albumArtPath);
        assertNotNull(Player.albumArt);
        // The hide button toggles the dashboard controls, seen here through the lyrics button.
        click(R.id.button_hide);
        assertEquals(View.INVISIBLE, player.findViewById(R.id.button_lyrics).getVisibility());
        click(R.id.button_hide);
        assertEquals(View.VISIBLE, player.findViewById(R.id.button_lyrics).getVisibility());
    }

    @Test
    public void playAndPauseDriveTheSeekBarAndElapsedTime() {
        // The loaded song waits paused until play is tapped.
        assertFalse(PlaybackState.player.isPlaying());
        click(R.id.button_play);
        assertTrue(PlaybackState.player.isPlaying());
        idle(10_000);
        assertEquals("0:10", PlaybackState.elapsedText.getText().toString());
        int progress = PlaybackState.seekBar.getProgress();
        // Ten seconds of looper time move the seek bar to about 10000 ms, within 250 ms.
        assertEquals(10_000, progress, 250);
        click(R.id.button_play);
        assertFalse(PlaybackState.player.isPlaying());
        idle(5_000);
        // While paused, the bar stays where it stopped.
        assertEquals(progress, PlaybackState.seekBar.getProgress());
    }

    @Test
    public void nextAndPreviousWrapAroundTheQueue() {
        // Previous from the first song wraps to the last, index 4, and next from the last wraps
        // back to the first.
        click(R.id.button_previous);
        assertEquals("Voice Memo", title());
        assertEquals("5/5", PlaybackState.countText.getText().toString());
        click(R.id.button_next);
        assertEquals("Autumn Walk", title());
        click(R.id.button_next);
        assertEquals("Blue Morning", title());
    }

    @Test
    public void previousPastTwoSecondsRestartsTheSong() {
        click(R.id.button_play);
        idle(3_000);
        // Past two seconds into a song, previous restarts it from 0 and keeps playing instead of
        // moving back.
        click(R.id.button_previous);
        assertEquals("Autumn Walk", title());
        assertTrue(PlaybackState.player.isPlaying());
        assertEquals(0, PlaybackState.player.getCurrentPosition());
    }

    @Test
    public void aPlayCountsOncePastThirtyPercentAndIsSaved() {
        click(R.id.button_play);
        // 30 % of the 95 s song is 28.5 s
        idle(28_000);
        // At 28 s the count is still 0; at 48 s, past 28.5 s, it is 1 and only 1.
        assertEquals("0", PlaybackState.playCounts.get(0));
        idle(20_000);
        assertEquals("1", PlaybackState.playCounts.get(0));
        // Counts are saved as NUMBER, each followed by shipoo, in library order.
        String saved = PlaybackState.statsPrefs.getString("NUMBER", null);
        assertTrue(saved, saved.startsWith("1shipoo0shipoo"));
    }

    @Test
    public void completionPlaysTheNextSongOrTheSameWithLoop() {
        click(R.id.button_play);
        // The 95 s song ends within 96 s and the next one starts on its own.
        idle(96_000);
        assertEquals("Blue Morning", title());
        assertTrue(PlaybackState.player.isPlaying());
        click(R.id.button_loop);
        assertEquals("Looping the current Song", notice());
        // With loop on, a further 202 s leaves the same song loaded and playing.
        idle(202_000);
        assertEquals("Blue Morning", title());
        assertTrue(PlaybackState.player.isPlaying());
    }

    @Test
    public void loopShuffleAndCurrentSongAreReadBackOnTheNextStart() {
        click(R.id.button_loop);
        click(R.id.button_shuffle);
        assertEquals("Shuffle On", notice());
        // Setting the index and calling playSong loads Highway Song so it is saved as current.
        PlaybackState.selectedIndex = 2;
        Player.playSong();
        // launch resets the statics, so loop, shuffle and the current song must come back from the
        // preferences.
        player = launch();
        assertTrue(PlaybackState.isLoop);
        assertTrue(PlaybackState.isShuffle);
        assertEquals("Highway Song", title());
        click(R.id.button_shuffle);
        assertEquals("Shuffle Off", notice());
        // Turning shuffle off is written at once as IS_SHUFFLE.
        assertFalse(PlaybackState.prefs.getBoolean("IS_SHUFFLE", true));
    }

    @Test
    public void shufflePrefersSongsNotYetPlayed() {
        click(R.id.button_shuffle);
        click(R.id.button_next);
        // A shuffled next records its index first in playedIndexes.
        assertEquals(PlaybackState.playedIndexes.get(0), Integer.toString(PlaybackState.selectedIndex));
        // with 4 of 5 songs played, chance alone would pick the last one 20 % of the time
        int unplayed = 0;
        for (int i = 0; i < 400; i++) {
            // The played list is reset each round, so every pick sees the same four played songs.
            PlaybackState.playedIndexes = new ArrayList<String>(Arrays.asList("0", "1", "2", "3"));
            Player.pickRandomSong();
            unplayed += PlaybackState.selectedIndex == 4 ? 1 : 0;
        }
        // Chance alone gives about 80 of 400; 140 is 35 %, so passing shows the unplayed song is
        // favoured.
        assertTrue("unplayed picked " + unplayed + " of 400", unplayed > 140);
    }

    @Test
    public void draggingTheSeekBarShowsTheTimeAndSeeksOnRelease() {
        SeekBar seekBar = PlaybackState.seekBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        seekBar.setProgress(60_000);
        // A drag moves the elapsed text at once but leaves the player where it was.
        listener.onProgressChanged(seekBar, 60_000, true);
        assertEquals("1:00", PlaybackState.elapsedText.getText().toString());
        assertEquals(0, PlaybackState.player.getCurrentPosition());
        // Release seeks; 10 ms of looper time lets the position reach 60000.
        listener.onStopTrackingTouch(seekBar);
        idle(10);
        assertEquals(60_000, PlaybackState.player.getCurrentPosition());
    }

    @Test
    public void aSongWhoseFileCannotBeOpenedIsReported() {
        // Blue Morning's file throws on load, so next reports it with a toast yet still saves
        // index 1 as CURRENT.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/storage/emulated/0/Music/Jazz/Blue Morning.mp3"),
                new IOException("unreadable"));
        click(R.id.button_play);
        click(R.id.button_next);
        assertEquals("Song does not exists", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PlaybackState.prefs.getInt("CURRENT", -1));
        // pause, play, seek and previous on the song that did not load
        click(R.id.button_play);
        click(R.id.button_play);
        shadowOf(PlaybackState.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(PlaybackState.seekBar);
        click(R.id.button_previous);
        // None of these calls on the unloaded song throws, and previous returns to the first song.
        assertEquals("Autumn Walk", title());
    }

    @Test
    public void notificationButtonsReachNotiHandle() {
        NotificationManager manager = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        // The Player posts id 2 as an ongoing notification.
        Notification notification = shadowOf(manager).getNotification(2);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Inflating the remote views gives real buttons whose clicks send their pending intents.
        View controls = notification.contentView.apply(player, null);
        String[] expected = {"next", "prev", "play", "noti", "close"};
        int[] buttons = {R.id.btn_noti_next, R.id.btn_noti_prev, R.id.btn_noti_play,
                R.id.custom_notification_LL_image, R.id.btn_noti_close};
        // Each button starts NotiHandle with its own DO action, in the order of expected.
        for (int i = 0; i < buttons.length; i++) {
            controls.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(NotiHandle.class.getName(), sent.getComponent().getClassName());
            assertEquals(expected[i], sent.getStringExtra("DO"));
        }
        Intent next = new Intent(player, NotiHandle.class).putExtra("DO", "next");
        // Building NotiHandle directly performs the action: next loads Blue Morning, play starts
        // it, and noti opens Lists.
        Robolectric.buildActivity(NotiHandle.class, next).setup();
        assertEquals("Blue Morning", title());
        Intent play = new Intent(player, NotiHandle.class).putExtra("DO", "play");
        Robolectric.buildActivity(NotiHandle.class, play).setup();
        assertTrue(PlaybackState.player.isPlaying());
        Intent noti = new Intent(player, NotiHandle.class).putExtra("DO", "noti");
        assertEquals(Lists.class.getName(), next(Robolectric.buildActivity(NotiHandle.class, noti).setup().get())
                .getComponent().getClassName());
    }

    @Test
    public void serviceRunsInTheForegroundAndANewPlayerRebinds() {
        // Launching the Player starts MusicService.
        Intent started = shadowOf(player).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        // Once started, the service goes to the foreground under the same id 2 and sets
        // serviceRunning.
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        assertEquals(2, shadowOf(service.get()).getLastForegroundNotificationId());
        assertTrue(PlaybackState.serviceRunning);
        click(R.id.button_play);
        idle(4_000);
        // A second Player built while music plays takes its seek bar and title from the running
        // player rather than from a fresh load.
        Player again = Robolectric.buildActivity(Player.class).setup().get();
        assertEquals(4_000, PlaybackState.seekBar.getProgress(), 250);
        assertEquals("Autumn Walk", title());
        again.finish();
    }

    @Test
    public void serviceRestartedInANewProcessLeavesTheNextStartWhole() {
        newProcess();
        // Started with a null intent before any activity, the service must still let Loading and
        // Player load the first song paused.
        Robolectric.buildService(MusicService.class, null).create().startCommand(0, 1);
        Activity loading = Robolectric.buildActivity(Loading.class).setup().get();
        idle(800);
        player = open(loading, Player.class);
        assertEquals("Autumn Walk", title());
        assertFalse(PlaybackState.player.isPlaying());
    }

    @Test
    public void headsetPressesToggleOrSkip() {
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        MusicReceiver receiver = new MusicReceiver();
        // One press, followed by 500 ms with no second press, toggles playback on.
        receiver.onReceive(player, press);
        idle(500);
        assertTrue(PlaybackState.player.isPlaying());
        // Two presses before the wait skip to the next song.
        receiver.onReceive(player, press);
        receiver.onReceive(player, press);
        idle(500);
        assertEquals("Blue Morning", title());
    }

    @Test
    public void audioFocusPausesOnLossAndDucks() {
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        // The listener comes from the Player's last focus request.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        click(R.id.button_play);
        // A duckable loss lowers the volume to 0.2, gain restores 1, and a full loss pauses.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, shadowOf(PlaybackState.player).getLeftVolume(), 0.001);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(PlaybackState.player).getLeftVolume(), 0.001);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(PlaybackState.player.isPlaying());
    }

    @Test
    public void optionsDialogOpensProGameRefreshAndExit() {
        // Options open from the options button or the menu key; refresh shows its notice on the
        // Player.
        click(R.id.button_options);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_refresh).performClick();
        assertEquals("Refreshing ..", notice());
        player.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_pro).performClick();
        assertEquals(Pro.class.getName(), next(player).getComponent().getClassName());
        click(R.id.button_options);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_play_game).performClick();
        assertEquals(GameLoading.class.getName(), next(player).getComponent().getClassName());
        click(R.id.button_options);
        Dialog options = ShadowDialog.getLatestDialog();
        // Exit closes the dialog, finishes the Player and closes the song cursor.
        options.findViewById(R.id.menu_exit).performClick();
        assertFalse(options.isShowing());
        assertTrue(player.isFinishing());
        assertTrue(PlaybackState.songCursor.isClosed());
    }

    @Test
    public void backWhilePlayingKeepsPlayingOtherwiseCloses() {
        click(R.id.button_play);
        // Back while playing keeps the screen and the music; back while paused finishes the Player
        // and cancels notification 2.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        assertTrue(PlaybackState.player.isPlaying());
        click(R.id.button_play);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        NotificationManager manager = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(null, shadowOf(manager).getNotification(2));
    }

    @Test
    public void formatTimeGivesMinutesAndPaddedSeconds() {
        // formatTime reads milliseconds as text and truncates to whole seconds: 185000 is 185 s,
        // or 3:05; 59999 is 59 s; 3700000 is 3700 s, shown as 61:40 with no hours.
        assertEquals("3:05", Player.formatTime("185000"));
        assertEquals("0:59", Player.formatTime("59999"));
        assertEquals("61:40", Player.formatTime("3700000"));
    }
}
