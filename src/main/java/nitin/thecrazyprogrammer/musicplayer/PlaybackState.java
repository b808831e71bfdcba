/*
 * Holds global state in static fields that activities and listeners read and write directly, with
 * no instances and no locking. SongSelectListener replaces the queue, selected index, size and
 * playing flag before starting playback. ListLoader reads the queue to fill the list, the album
 * and artist listeners scan songCursor, and the playlist dialog checks playlistNames for
 * duplicates.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PlaybackState {
   public static int selectedIndex = 0;

   public static int listSize = 0;

   public static int presetIndex = 0;

   public static MediaPlayer player;

   public static int bassStrength = 0;

   public static int launchCount = 0;

   public static boolean presetApplied = true;

   /**
    * Fixed at 20 slots, each null until assigned.
    */
   public static String[] bandProgress = new String[20];

   public static String savedQueue = "";

   public static boolean isShuffle = false;

   public static boolean isLoop = false;

   public static boolean serviceRunning = false;

   public static boolean isPlaying = false;

   /**
    * Replaced with a fresh copy on each song selection, so a holder of the old reference keeps the
    * old list.
    */
   public static List<String> currentQueue = new ArrayList<String>();

   public static List<String> allSongs = new ArrayList<String>();

   public static List<String> playedIndexes = new ArrayList<String>();

   public static List<String> statsNames = new ArrayList<String>();

   public static List<String> playCounts = new ArrayList<String>();

   /**
    * Compared by exact, case-sensitive match when a new playlist is named.
    */
   public static List<String> playlistNames = new ArrayList<String>();

   public static TextView elapsedText;

   public static TextView countText;

   public static TextView titleText;

   public static TextView artistText;

   public static TextView durationText;

   public static RelativeLayout dashboardLayout;

   public static NotificationManager notificationManager;

   public static Notification notification;

   public static AudioManager audioManager;

   public static SeekBar seekBar;

   public static CountDownTimer timer;

   /**
    * Columns 1, 2 and 3 are read by the list filters; its row position is shared and moved by
    * every scan.
    */
   public static Cursor songCursor;

   public static Equalizer equalizer;

   public static BassBoost bassBoost;

   public static SharedPreferences prefs;

   public static SharedPreferences.Editor prefsEditor;

   public static SharedPreferences statsPrefs;

   public static SharedPreferences.Editor statsEditor;

   public static SharedPreferences playlistPrefs;

   public static SharedPreferences.Editor playlistEditor;

   public static int points = 0;

   public static String separator = "shipoo";

   public static boolean listsOpen = false;
}
