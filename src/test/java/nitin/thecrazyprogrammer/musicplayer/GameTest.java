/*
 * Tests the points screen, the invite screen and the cockroach game started from it, each reached
 * through the Player as a user would. Every test starts from a launched app with the library
 * installed. offline removes the active network so the screens' connection checks fail. playRound
 * walks the whole path and lets the game's time run out, so its result screen and saved points can
 * be checked.
 */
package nitin.thecrazyprogrammer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

/** Jobs 17 to 19: Pro, Invite and the cockroach game. */
public class GameTest extends Host {

    @Before
    public void start() {
        installLibrary();
        player = launch();
    }

    Pro openPro() {
        click(R.id.button_pro);
        return open(player, Pro.class);
    }

    /**
     * Reaches Invite through Pro's earn button while the network is still up.
     */
    Invite openInvite() {
        Pro pro = openPro();
        pro.findViewById(R.id.button_startearningpoitns).performClick();
        return open(pro, Invite.class);
    }

    static void offline(Context context) {
        // A null active network is what the screens see as being offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Plays a round from Pro's earn button to the result screen, tapping the cockroach a number of times. */
    GameOver playRound(int taps) {
        Invite invite = openInvite();
        invite.findViewById(R.id.button_playgame).performClick();
        GameLoading loading = open(invite, GameLoading.class);
        // Three seconds cover the Ready, Set, Go countdown before the start button is pressed.
        idle(3_000);
        loading.startButton.performClick();
        Game game = open(loading, Game.class);
        for (int i = 0; i < taps; i++) {
            game.cockroachLayout.performClick();
        }
        // Each tap on the cockroach adds one to the shown score.
        assertEquals(Integer.toString(taps), game.scoreView.getText().toString());
        // 45 s of looper time runs the game clock out, after which Game finishes and starts
        // GameOver.
        idle(45_000);
        assertTrue(game.isFinishing());
        return open(game, GameOver.class);
    }

    @Test
    public void proShowsPointsAndOpensInviteOnlyOnline() {
        Pro pro = openPro();
        // A fresh start shows zero points.
        assertEquals("0 pts.", pro.pointsText.getText().toString());
        offline(pro);
        pro.findViewById(R.id.button_startearningpoitns).performClick();
        assertEquals("Internet Connection Required", ShadowToast.getTextOfLatestToast());
        // Offline, the button only toasts and starts nothing.
        assertEquals(null, next(pro));
    }

    @Test
    public void inviteOpensTheGameOrTheStorePage() {
        Invite invite = openInvite();
        invite.findViewById(R.id.button_invirefrns).performClick();
        Intent store = next(invite);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The friends button opens the store page as a view intent while still online.
        assertEquals("play.google.com", store.getData().getHost());
        offline(invite);
        invite.findViewById(R.id.button_playgame).performClick();
        assertEquals("Internet Connection Required", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(invite));
    }

    @Test
    public void gameLoadingCountsDownBeforeStart() {
        Intent intent = new Intent(player, GameLoading.class);
        GameLoading loading = Robolectric.buildActivity(GameLoading.class, intent).setup().get();
        // The start button stays hidden until the countdown reaches Go, one word per second.
        assertEquals(View.INVISIBLE, loading.startButton.getVisibility());
        idle(1_000);
        assertEquals("Ready", loading.messageView.getText().toString());
        idle(1_000);
        assertEquals("Set", loading.messageView.getText().toString());
        idle(1_000);
        assertEquals("Go", loading.messageView.getText().toString());
        assertEquals(View.VISIBLE, loading.startButton.getVisibility());
        offline(loading);
        loading.startButton.performClick();
        assertEquals("Internet Connection Required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWinEarnsFivePointsThatLastToTheNextStart() {
        // 250 taps beat the target: the win adds 5 to POINTS, and after a relaunch, which resets
        // the statics, Pro reads the 5 back from preferences.
        GameOver over = playRound(250);
        assertEquals("You Won and Earned 5 pts.", over.resultView.getText().toString());
        assertEquals(5, PlaybackState.prefs.getInt("POINTS", 0));
        player = launch();
        assertEquals("5 pts.", openPro().pointsText.getText().toString());
    }

    @Test
    public void aScoreNotAboveTheTargetLoses() {
        // Zero taps lose and earn nothing.
        GameOver over = playRound(0);
        assertEquals("You Lose", over.resultView.getText().toString());
        assertEquals(0, PlaybackState.prefs.getInt("POINTS", 0));

        Game game = Robolectric.buildActivity(Game.class).setup().get();
        // A score equal to the target still loses, so a win needs a score strictly above it.
        game.score = game.target;
        idle(45_000);
        assertEquals("lose", next(game).getStringExtra("RESULT"));
    }

    @Test
    public void leavingTheGameStopsItsTimer() {
        ActivityController<Game> game = Robolectric.buildActivity(Game.class).setup();
        // Backing out and destroying the game must stop its clock, so 45 s later no result screen
        // is started.
        game.get().onBackPressed();
        game.pause().stop().destroy();
        idle(45_000);
        assertEquals(null, next(game.get()));
    }
}
