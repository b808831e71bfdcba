/*
 * Tests the Lists screen: its six tabs and drilling into artists, albums and folders. It also
 * covers playlists created, extended, deleted and added to through their dialogs and the
 * SelectSongs and AddTo screens. Each test starts with Lists open over a launched Player.
 * Assertions read rows through shown and check what reaches PlaybackState and the playlist
 * preferences, where song names are kept lower-case and each entry is followed by shipoo.
 */
package nitin.thecrazyprogrammer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

/** Jobs 9 to 11: the list tabs, playlists and adding a song to a playlist. */
public class ListsTest extends Host {

    /**
     * The Lists screen under test; createPlaylist and the tap helpers act on it.
     */
    Lists lists;

    @Before
    public void start() {
        installLibrary();
        player = launch();
        lists = openLists();
    }

    /**
     * Opens Lists from the Player's list button and gives the main looper 2 s before rows are
     * read.
     */
    Lists openLists() {
        click(R.id.button_list);
        Lists opened = open(player, Lists.class);
        idle(2_000);
        return opened;
    }

    /**
     * Collects the adapter's items in display order, so a list can be compared with assertEquals.
     */
    static List<Object> shown(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /**
     * Clicks a row with no view and the position as id, as a tap would.
     */
    void tap(int position) {
        lists.listView.performItemClick(null, position, position);
    }

    /**
     * Calls the long-click listener directly and returns whether it consumed the press.
     */
    boolean longPress(int position) {
        return lists.listView.getOnItemLongClickListener().onItemLongClick(lists.listView, null, position, position);
    }

    /** Creates a playlist through the New Playlist dialog and SelectSongs, ticking the given rows. */
    void createPlaylist(String name, int... rows) {
        // Row 0 of the Playlists tab is New Playlist, which opens the naming dialog; its tick
        // starts SelectSongs.
        lists.playlistsTab.performClick();
        tap(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_create_playlist)).setText(name);
        dialog.findViewById(R.id.imageButton_popup_tick_cp).performClick();
        selectSongs(next(lists), rows);
        // Showing the tab again rebuilds the rows so the new playlist appears.
        lists.showPlaylists();
    }

    /**
     * Builds SelectSongs from the intent Lists sent, ticks each row and confirms with the Done
     * menu item.
     */
    static void selectSongs(Intent intent, int... rows) {
        SelectSongs select = Robolectric.buildActivity(SelectSongs.class, intent).setup().get();
        for (int row : rows) {
            select.listView.performItemClick(null, row, row);
        }
        shadowOf(select).clickMenuItem(R.id.menu_playlists_done);
    }

    @Test
    public void tappingASongMakesTheShownListTheQueue() {
        assertEquals(6, lists.tabsLayout.getChildCount());
        // Lists first shows the current queue.
        assertEquals(PlaybackState.currentQueue, shown(lists.listView));
        lists.allSongsTab.performClick();
        // Tapping the third row of All Songs makes that list the queue, plays Highway Song and
        // saves index 2 as CURRENT; NOW_PLAYING holds the queue's names, so it begins with the
        // first one.
        tap(2);
        assertEquals("Highway Song", PlaybackState.titleText.getText().toString());
        assertTrue(PlaybackState.player.isPlaying());
        assertEquals(2, PlaybackState.prefs.getInt("CURRENT", 0));
        assertTrue(PlaybackState.prefs.getString("NOW_PLAYING", "").startsWith("autumn walkshipoo"));
    }

    @Test
    public void artistAlbumAndFolderRowsOpenTheirSongsAndBackReturns() {
        lists.artistsTab.performClick();
        assertEquals(Arrays.asList("Ella Stone", "The Rovers"), shown(lists.listView));
        // Row 1 of the artists opens The Rovers' songs; back returns to the artist rows rather
        // than leaving the screen.
        tap(1);
        assertEquals(Arrays.asList("Highway Song", "Night Drive"), shown(lists.listView));
        lists.onBackPressed();
        assertEquals(Arrays.asList("Ella Stone", "The Rovers"), shown(lists.listView));
        tap(0);
        assertEquals(Arrays.asList("Autumn Walk", "Blue Morning"), shown(lists.listView));
        // A song tapped inside an artist's list makes only that artist's songs the queue.
        tap(1);
        assertEquals(Arrays.asList("Autumn Walk", "Blue Morning"), PlaybackState.currentQueue);
        assertEquals("Blue Morning", PlaybackState.titleText.getText().toString());

        lists.albumsTab.performClick();
        assertEquals(Arrays.asList("Open Road", "Quiet Hours"), shown(lists.listView));
        tap(0);
        assertEquals(Arrays.asList("Highway Song", "Night Drive"), shown(lists.listView));

        lists.foldersTab.performClick();
        assertEquals(Arrays.asList("Download", "Jazz", "Rock"), shown(lists.listView));
        tap(0);
        assertEquals(Arrays.asList("Notes", "Voice Memo"), shown(lists.listView));
        // Back from Download's songs returns to the folders, where row 2 is Rock.
        lists.onBackPressed();
        tap(2);
        assertEquals(Arrays.asList("Highway Song", "Night Drive"), shown(lists.listView));
        // The first back leaves Rock's songs and the second, from a top-level list, finishes the
        // screen.
        lists.onBackPressed();
        lists.onBackPressed();
        assertTrue(lists.isFinishing());
    }

    @Test
    public void newPlaylistIsNamedFilledSavedAndOpened() {
        lists.playlistsTab.performClick();
        // New Playlist comes first, then three favourites rows; user playlists follow from row 4.
        assertEquals(Arrays.asList("New Playlist", "My fvt. 10", "My fvt. 20", "My fvt. 50"), shown(lists.listView));
        tap(0);
        // Confirming with the name left empty is refused.
        ShadowDialog.getLatestDialog().findViewById(R.id.imageButton_popup_tick_cp).performClick();
        assertEquals("Invalid name", ShadowToast.getTextOfLatestToast());
        // Rows 2 and 3 tick Highway Song and Night Drive, stored lower-case in that order.
        createPlaylist("Road", 2, 3);
        assertEquals("Roadshipoo", PlaybackState.playlistPrefs.getString("NAMES", null));
        assertEquals("highway songshipoonight driveshipoo", PlaybackState.playlistPrefs.getString("Road", null));
        assertEquals("Road", shown(lists.listView).get(4));
        tap(4);
        assertEquals(Arrays.asList("highway song", "night drive"), shown(lists.listView));
        // Tapping a song inside the playlist plays it.
        tap(1);
        assertEquals("Night Drive", PlaybackState.titleText.getText().toString());

        lists.playlistsTab.performClick();
        tap(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_create_playlist)).setText("Road");
        dialog.findViewById(R.id.imageButton_popup_tick_cp).performClick();
        // A name already in NAMES is refused and the dialog stays open for another try.
        assertEquals("Playlist Already Exists", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void playlistsSurviveANewStart() {
        // launch resets the statics, so the playlist at row 4 must come back from playlistPrefs.
        createPlaylist("Road", 2);
        player = launch();
        lists = openLists();
        lists.playlistsTab.performClick();
        tap(4);
        assertEquals(Arrays.asList("highway song"), shown(lists.listView));
    }

    @Test
    public void favouritesListTheMostPlayedSongs() {
        // Counts are by library index: index 2 with 9 plays and index 3 with 4 plays are the top
        // two, highest first.
        PlaybackState.playCounts = new ArrayList<String>(Arrays.asList("1", "0", "9", "4", "0"));
        assertEquals(Arrays.asList("highway song", "night drive"), lists.getTopSongs(2));
        lists.playlistsTab.performClick();
        tap(1);
        // With five songs in the library, My fvt. 10 shows five rows.
        assertEquals(5, shown(lists.listView).size());
        lists.onBackPressed();
        // Back returns to the playlist rows with the favourites still in place.
        assertEquals("My fvt. 10", shown(lists.listView).get(1));
    }

    @Test
    public void longPressOnAPlaylistExtendsOrDeletesAll() {
        createPlaylist("Road", 2);
        createPlaylist("Jazz", 0);
        // A long press on a favourites row is not consumed; on Road at row 4 it opens the playlist
        // dialog.
        assertFalse(longPress(3));
        assertTrue(longPress(4));
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_playlist_button_extend).performClick();
        Intent extend = next(lists);
        assertEquals("1", extend.getStringExtra("EXTEND"));
        // Ticking row 4, Voice Memo, in the extend screen appends it to Road and leaves NAMES as
        // it was.
        selectSongs(extend, 4);
        assertEquals("highway songshipoovoice memoshipoo", PlaybackState.playlistPrefs.getString("Road", null));
        assertEquals("RoadshipooJazzshipoo", PlaybackState.playlistPrefs.getString("NAMES", null));

        lists.showPlaylists();
        // Confirming delete from Jazz's dialog removes the NAMES key, leaving only the four fixed
        // rows.
        longPress(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_playlist_button_delete).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.imageButton_popup_tick).performClick();
        assertNull(PlaybackState.playlistPrefs.getString("NAMES", null));
        assertEquals(4, shown(lists.listView).size());
    }

    @Test
    public void longPressOnASongAddsItToAPlaylist() {
        createPlaylist("Road", 2);
        // a new start: the Playlists tab has not been shown yet
        player = launch();
        lists = openLists();
        lists.allSongsTab.performClick();
        // A long press on the first song offers adding it to a playlist, and the intent carries
        // the song's lower-case name.
        longPress(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_common_button).performClick();
        Intent addTo = next(lists);
        assertEquals("autumn walk", addTo.getStringExtra("SONG_NAME"));
        AddTo screen = Robolectric.buildActivity(AddTo.class, addTo).setup().get();
        // AddTo lists the saved playlists even though Lists has not loaded them in this run.
        assertEquals(Arrays.asList("Road"), shown(screen.listView));
        // Picking Road appends the song to its saved entry, toasts and closes AddTo.
        screen.listView.performItemClick(null, 0, 0);
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertEquals("highway songshipooautumn walkshipoo", PlaybackState.playlistPrefs.getString("Road", null));
        assertTrue(screen.isFinishing());
    }
}
