package nitin.thecrazyprogrammer.musicplayer;

import org.junit.Test;

/**
 * Starts the app on the music library of stubs/ and prints what the Player screen shows:
 * mvn -q test -Dtest=StartApp
 */
public class StartApp extends Host {

    @Test
    public void run() {
        installLibrary();
        Player player = launch();
        System.out.println("Title:    " + PlaybackState.titleText.getText());
        System.out.println("Artist:   " + PlaybackState.artistText.getText());
        System.out.println("Elapsed:  " + PlaybackState.elapsedText.getText());
        System.out.println("Duration: " + PlaybackState.durationText.getText());
        System.out.println("Song:     " + PlaybackState.countText.getText());
        // Nothing is asserted here; the printed lines are the only outcome.
        player.finish();
    }
}
