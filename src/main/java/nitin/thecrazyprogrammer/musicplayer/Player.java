/*
 * Runs the main player screen and the static playback controls that other screens can call without
 * an instance. The queue holds song titles, and a loaded song is found by matching its title,
 * ignoring case, against column 1 of the shared song cursor; column 0 of that row gives the file
 * to play. onCreate either rebinds the views to a player that already exists, or runs initAudio,
 * bindViews and playSong in that order, because each step uses fields the step before it set.
 * playNext, playPrevious, pickRandomSong and voice search only change selectedIndex and then call
 * playSong. playSong loads the song, refreshes the screen, updates the notification, sets up audio
 * effects and saves the index.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class Player extends Activity implements View.OnClickListener {

	/**
	 * Static so that refreshSongInfo, which is static, can hide it. showNotification uses it for
	 * short status messages.
	 */
	static TextView notificationText;
	/**
	 * Set to the newest Player instance in onCreate.
	 */
	public static Activity currentActivity;

	RelativeLayout filterLayout;
	LinearLayout titleStrip;
	static Button playButton;
	Button nextButton, previousButton, listButton,
			recordingButton, eqButton, optionsButton, lyricsButton, proButton, loopButton,
			shuffleButton, statsButton, hideButton;

	/**
	 * Album art drawable and file path from the last album row found. The path is also passed to
	 * every showNotification call.
	 */
	static Drawable albumArt = null;
	/**
	 * Application context set in onCreate. The static methods use it for Toasts, MediaStore
	 * queries and MediaPlayer.create, so it must be set before any of them runs.
	 */
	static Context appContext;
	static String albumArtPath = "";
	/**
	 * Set back to 0 each time playSong loads a song.
	 */
	static int playCounted = 0;
	/**
	 * One shared listener instance, so each abandonAudioFocus call releases the same request that
	 * requestAudioFocus made.
	 */
	static AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();

	/**
	 * dashboardHidden is 0 or 1 and is flipped by toggleDashboard. notificationDelay is the time
	 * in milliseconds before showNotification's message is hidden again.
	 */
	int dashboardHidden = 0, notificationDelay = 1200;

	/**
	 * Created in initAudio and used by stopPlayback to stop the same service.
	 */
	static Intent serviceIntent;

	NetworkInfo activeNetwork;

	/**
	 * Turns a duration string in milliseconds into m:ss. Whole minutes are never split into hours:
	 * "185000" gives 185 s, so m=3 and s=5, giving "3:05"; "3725000" gives "62:05". Input that is
	 * not a number makes parseInt throw.
	 */
	static String formatTime(String input) {
		int totalSeconds = Integer.parseInt(input) / 1000;
		int s = totalSeconds % 60;
		int m = totalSeconds / 60;
		String minutes = Integer.toString(m);
		String seconds = Integer.toString(s);
		// Seconds 0 to 9 get a leading zero, so 5 shows as ":05".
		if (s > 9) {
			return minutes + ":" + seconds;
		} else {
			return minutes + ":0" + seconds;
		}
	}

	/**
	 * Fills the title, artist, duration, position counter and background for the song at
	 * selectedIndex. It scans every cursor row, and because the scan does not stop at a match, the
	 * last row whose title matches wins. When no row matches, the text fields keep their old
	 * values.
	 */
	static void refreshSongInfo() {
		notificationText.setVisibility(View.GONE);

		// Selecting the TextViews lets a marquee ellipsize scroll long titles.
		PlaybackState.titleText.setSelected(true);
		PlaybackState.artistText.setSelected(true);
		if (!PlaybackState.isPlaying)
			playButton.setBackgroundResource(R.drawable.btn_play);
		else
			playButton.setBackgroundResource(R.drawable.btn_pause);

		if (PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0) {
			PlaybackState.songCursor.moveToFirst();
			do {
				// selectedIndex must be a valid index into currentQueue, or get throws.
				String temp = PlaybackState.currentQueue.get(PlaybackState.selectedIndex);
				if (temp.toLowerCase().equals(
						PlaybackState.songCursor.getString(1).toLowerCase())) {
					PlaybackState.titleText.setText(PlaybackState.songCursor.getString(1));
					PlaybackState.artistText.setText(PlaybackState.songCursor.getString(2));
					PlaybackState.durationText.setText(formatTime(PlaybackState.songCursor.getString(4)));
					// Shows a 1-based position, for example selectedIndex 2 with listSize 10 shows
					// "3/10".
					PlaybackState.countText.setText(Integer.toString(PlaybackState.selectedIndex + 1)
							+ "/" + Integer.toString(PlaybackState.listSize));
					// Looks up the album art path, using the album id taken from column 7 of the
					// song row.
					Cursor albumCursor = appContext.getContentResolver().query(
							MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
							new String[] { MediaStore.Audio.AlbumColumns.ALBUM_ART },
							MediaStore.Audio.Albums._ID + "=?",
							new String[] { String.valueOf(PlaybackState.songCursor
									.getString(7)) }, null);
					if (albumCursor.moveToFirst()) {
						albumArtPath = albumCursor.getString(0);
						albumArt = Drawable.createFromPath(albumArtPath);
					}
					albumCursor.close();

					// nextInt(4) returns 0 to 3, so exactly one of the four stock backgrounds is
					// chosen.
					if (albumArt == null) {
						Random r = new Random();
						int number = r.nextInt(4);
						if (number == 0) {
							PlaybackState.dashboardLayout
									.setBackgroundResource(R.drawable.art1);
						} else if (number == 1) {
							PlaybackState.dashboardLayout
									.setBackgroundResource(R.drawable.art2);
						} else if (number == 2) {
							PlaybackState.dashboardLayout
									.setBackgroundResource(R.drawable.art3);
						} else if (number == 3) {
							PlaybackState.dashboardLayout
									.setBackgroundResource(R.drawable.art4);
						}
					} else {
						PlaybackState.dashboardLayout.setBackgroundDrawable(albumArt);
					}
				}
			} while (PlaybackState.songCursor.moveToNext());
		}
	}

	/**
	 * Finds the row in statsNames whose text equals title, ignoring case, and adds one to the count
	 * stored at the same position in playCounts. When nothing matches, index stays 0 and the first
	 * entry is incremented instead. Setting i to size ends the loop at the first match.
	 */
	static void incrementPlayCount(String title) {
		int index = 0;
		for (int i = 0; i < PlaybackState.statsNames.size(); i++) {
			String temp = PlaybackState.statsNames.get(i);
			if (title.toLowerCase().equals(temp.toLowerCase())) {
				index = i;
				i = PlaybackState.statsNames.size();
			}
		}

		// playCounts must line up with statsNames and hold decimal strings. If either list is
		// empty, get(0) throws.
		int count = Integer.parseInt(PlaybackState.playCounts.get(index));
		count++;
		PlaybackState.playCounts.set(index, Integer.toString(count));

		// The counts are saved as a single string, each entry followed by the separator, so the
		// separator must stay the same for the code that reads it back.
		String finalString = "";
		for (String element : PlaybackState.playCounts) {
			finalString += element + PlaybackState.separator;
		}
		// A fresh editor is taken from statsPrefs. commit writes the value before returning.
		PlaybackState.statsEditor = PlaybackState.statsPrefs.edit();
		PlaybackState.statsEditor.putString("NUMBER", finalString);
		PlaybackState.statsEditor.commit();
	}

	/**
	 * Replaces the current player with one for the song at selectedIndex. It first stops the
	 * progress timer and releases the old player, then finds the file path in the cursor, asks for
	 * audio focus, and creates the new player. If the song cannot be loaded, a Toast is shown and
	 * player stays null. Otherwise the seek bar, song info, notification and effects are set up.
	 * The index is saved in every case.
	 */
	public static void playSong() {
		if(PlaybackState.timer != null){
			PlaybackState.timer.cancel();
		}
		if (PlaybackState.player != null) {
			PlaybackState.player.release();
		}
		String link = "";
		// link stays "" when the cursor is empty or no row matches, which leads to the null-player
		// branch.
		if (PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0) {
			PlaybackState.songCursor.moveToFirst();
			do {
				String temp = PlaybackState.currentQueue.get(PlaybackState.selectedIndex);
				if (temp.toLowerCase().equals(
						PlaybackState.songCursor.getString(1).toLowerCase())) {
					link = PlaybackState.songCursor.getString(0);
				}
			} while (PlaybackState.songCursor.moveToNext());
		}
		PlaybackState.audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (link != null) {
			if (!link.equals("")) {
				// MediaPlayer.create returns null when the file cannot be opened, so the null
				// check below also covers missing or unplayable files.
				PlaybackState.player = MediaPlayer.create(appContext, Uri.parse(link));
			} else {
				PlaybackState.player = null;
			}
		} else {
			PlaybackState.player = null;
		}

		if (PlaybackState.player != null) {
			MusicService.attachCompletionListener();
		}

		if (PlaybackState.player == null) {
			Toast.makeText(appContext, "Song does not exists",
					Toast.LENGTH_SHORT).show();
		} else {
			PlaybackState.player.setOnPreparedListener(new NoOpPreparedListener());
			PlaybackState.player.setOnVideoSizeChangedListener(new NoOpVideoSizeListener());
			PlaybackState.player.setOnSeekCompleteListener(new NoOpSeekCompleteListener());
			// Both the seek bar maximum and its progress are in milliseconds, the same unit
			// getCurrentPosition uses.
			PlaybackState.seekBar.setMax(PlaybackState.player.getDuration());
			PlaybackState.seekBar.setProgress(0);
			refreshSongInfo();

			playCounted = 0;
			// isPlaying decides whether a newly loaded song starts playing or stays paused; the
			// notification icon follows the same choice.
			if (PlaybackState.isPlaying) {
				PlaybackState.player.start();

				MusicService.showNotification(
						PlaybackState.titleText.getText().toString(), PlaybackState.artistText.getText()
								.toString(), R.drawable.noti_play, albumArtPath, appContext);

				// The timer is started only after start(), and only for a song that is playing, so
				// a paused song leaves it cancelled.
				startProgressTimer();
			} else {
				MusicService.showNotification(
						PlaybackState.titleText.getText().toString(), PlaybackState.artistText.getText()
								.toString(), R.drawable.noti_pause, albumArtPath,
						appContext);
			}

			// A fresh Equalizer and BassBoost are attached to every new audio session, because
			// effects bound to the released player's session no longer apply. The previous song's
			// effects are released first.
			if (PlaybackState.equalizer != null) PlaybackState.equalizer.release();
			if (PlaybackState.bassBoost != null) PlaybackState.bassBoost.release();
			// presetIndex must be a preset number the device's equalizer offers, or usePreset
			// throws.
			PlaybackState.equalizer = new Equalizer(1, PlaybackState.player.getAudioSessionId());
			PlaybackState.equalizer.setEnabled(true);
			PlaybackState.equalizer.usePreset((short) PlaybackState.presetIndex);

			// The Settings object is rebuilt from the current properties' string form. Its
			// strength of 1000 is applied first, and then setStrength overrides it with the saved
			// bassStrength.
			PlaybackState.bassBoost = new BassBoost(2, PlaybackState.player.getAudioSessionId());
			BassBoost.Settings bassBoostSettingTemp = PlaybackState.bassBoost.getProperties();
			BassBoost.Settings bassBoostSetting = new BassBoost.Settings(
					bassBoostSettingTemp.toString());
			bassBoostSetting.strength = 1000;
			PlaybackState.bassBoost.setProperties(bassBoostSetting);
			PlaybackState.bassBoost.setEnabled(true);
			PlaybackState.bassBoost.setStrength((short) PlaybackState.bassStrength);
		}

		// prefsEditor must already exist. In onCreate it is only reassigned after the first
		// playSong call.
		PlaybackState.prefsEditor.putInt("CURRENT", PlaybackState.selectedIndex);
		PlaybackState.prefsEditor.commit();
	}

	/**
	 * Steps forward in order, or picks a random index when shuffle is on, then loads that song.
	 * Stepping past the end wraps around: with listSize 5, index 4 becomes 5 and then 0. An empty
	 * queue does nothing.
	 */
	public static void playNext() {
		if (!PlaybackState.currentQueue.isEmpty()) {
			if (!PlaybackState.isShuffle) {
				PlaybackState.selectedIndex++;
			} else {
				pickRandomSong();
			}
			if (PlaybackState.selectedIndex > PlaybackState.listSize - 1) {
				PlaybackState.selectedIndex = 0;
			}
			playSong();
			PlaybackState.dashboardLayout.startAnimation(AnimationUtils.loadAnimation(
					appContext, R.anim.abc_fade_out));
			PlaybackState.dashboardLayout.startAnimation(AnimationUtils.loadAnimation(
					appContext, R.anim.abc_fade_in));
		}
	}

	/**
	 * Steps back one song, wrapping from 0 to listSize - 1. An empty queue does nothing.
	 */
	public static void playPrevious() {
		if (!PlaybackState.currentQueue.isEmpty()) {
			Log.i("Hurray",
					PlaybackState.currentQueue.toString()
							+ Boolean.toString(PlaybackState.currentQueue.isEmpty()) + " .."
							+ Integer.toString(PlaybackState.allSongs.size()));
			// More than 2 s into a track, "previous" restarts the current song instead of stepping
			// back. With no loaded player it always steps back.
			if (PlaybackState.player != null && PlaybackState.player.getCurrentPosition() > 2000) {
				// playSong reloads the same index. The timer it may have started is replaced with
				// a new one, and start is called again if playback is on.
				playSong();
				if (PlaybackState.timer != null) {
					PlaybackState.timer.cancel();
				}
				startProgressTimer();
				PlaybackState.seekBar.setProgress(0);
				if (PlaybackState.isPlaying) {
					PlaybackState.player.start();
				}
			} else {
				// For example, with listSize 5, index 0 becomes -1 and then 4.
				PlaybackState.selectedIndex--;
				if (PlaybackState.selectedIndex < 0) {
					PlaybackState.selectedIndex = PlaybackState.listSize - 1;
				}
				playSong();
				PlaybackState.dashboardLayout.startAnimation(AnimationUtils.loadAnimation(
						appContext, R.anim.abc_fade_out));
				PlaybackState.dashboardLayout.startAnimation(AnimationUtils.loadAnimation(
						appContext, R.anim.abc_fade_in));
			}
		}
	}

	/**
	 * Releases any earlier focus request when playback was off, then asks for focus again before
	 * starting.
	 */
	public static void resumePlayback() {
		if(!PlaybackState.isPlaying){
			PlaybackState.audioManager.abandonAudioFocus(audioFocusListener);
		}
		PlaybackState.audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		// Nothing starts when the last playSong left player null.
		if (!PlaybackState.currentQueue.isEmpty() && PlaybackState.player != null) {
			// isPlaying is only set when a player exists, so a failed load leaves the state
			// paused.
			PlaybackState.isPlaying = true;
			PlaybackState.player.start();
			if(PlaybackState.timer != null){
			PlaybackState.timer.cancel();
			}
			startProgressTimer();

			MusicService.showNotification(PlaybackState.titleText.getText()
					.toString(), PlaybackState.artistText.getText().toString(), R.drawable.noti_play, albumArtPath, appContext);

			playButton.setBackgroundResource(R.drawable.btn_pause);
		}
	}

	/**
	 * Marks playback off and pauses the player if one exists. The notification switches to the
	 * pause icon even when player is null.
	 */
	public static void pausePlayback() {
		if (!PlaybackState.currentQueue.isEmpty()) {
			PlaybackState.isPlaying = false;
			if (PlaybackState.player != null) PlaybackState.player.pause();
			if(PlaybackState.timer != null){
				PlaybackState.timer.cancel();
				}

			MusicService.showNotification(
					PlaybackState.titleText.getText().toString(), PlaybackState.artistText.getText()
							.toString(), R.drawable.noti_pause, albumArtPath,
					appContext);

			playButton.setBackgroundResource(R.drawable.btn_play);
		}
	}

	/**
	 * Tears down everything initAudio set up. The media-button receiver is disabled so hardware
	 * keys stop reaching it. The cursor, if the library gave one, is closed first, so any later
	 * cursor access fails.
	 */
	public static void stopPlayback() {
		if (PlaybackState.songCursor != null) PlaybackState.songCursor.close();
		appContext.stopService(serviceIntent);
		// Removes the notification with id 2, the same id that onDestroy cancels.
		PlaybackState.notificationManager.cancel(2);
		PlaybackState.audioManager.abandonAudioFocus(audioFocusListener);

		ComponentName remoteComponentName = new ComponentName(appContext,
				MusicReceiver.class);
		PackageManager p = appContext.getPackageManager();
		p.setComponentEnabledSetting(remoteComponentName,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);

		if (PlaybackState.player != null) {
			PlaybackState.player.release();
		}
		if(PlaybackState.timer != null){
			PlaybackState.timer.cancel();
			}
	}

	/**
	 * Builds a ProgressTimer from the player's duration and 250, and starts it. player must not be
	 * null here.
	 */
	public static void startProgressTimer() {
		PlaybackState.timer = new ProgressTimer(PlaybackState.player.getDuration(), 250).start();
	}

	// Picks a random index, re-rolling when it matches one already played
	public static void pickRandomSong() {
		// Each re-roll can still hit an index already checked, so repeats are possible. Once
		// playedIndexes has every index, the loops finish and a repeat is accepted. listSize must be
		// positive or nextInt throws.
		int next = new Random().nextInt(PlaybackState.listSize);
		// For each played entry, the comparison runs playedIndexes.size() times. After a re-roll,
		// the new value is checked only against that entry and the entries after it. With an empty
		// playedIndexes list, the first roll is kept.
		for (int i = 0; i < PlaybackState.playedIndexes.size(); i++) {
			for (int j = 0; j < PlaybackState.playedIndexes.size(); j++) {
				if (next == Integer.parseInt(PlaybackState.playedIndexes.get(i))) {
					next = new Random().nextInt(PlaybackState.listSize);
				}
			}
		}
		PlaybackState.selectedIndex = next;
		// playedIndexes keeps growing; nothing here clears it.
		PlaybackState.playedIndexes.add(Integer.toString(next));
		// The increment only changes the logged value, which becomes 1-based.
		next++;
		Log.i("Hurray", Integer.toString(next));
	}

	/**
	 * Binds the layout's views into this activity's fields and the shared fields in PlaybackState.
	 * This must run before refreshSongInfo or playSong, which write to those views. Every button
	 * and the title strip report to onClick. The shuffle and loop icons are set from the saved
	 * flags.
	 */
	void bindViews() {
		PlaybackState.titleText = (TextView) findViewById(R.id.textView_title);
		PlaybackState.artistText = (TextView) findViewById(R.id.textView_artist);
		PlaybackState.countText = (TextView) findViewById(R.id.textView_numberofsongs);
		notificationText = (TextView) findViewById(R.id.textView_notification);
		PlaybackState.elapsedText = (TextView) findViewById(R.id.textView_currentTime);
		PlaybackState.durationText = (TextView) findViewById(R.id.textView_duration);
		titleStrip = (LinearLayout) findViewById(R.id.linear_layout_title_strip);
		PlaybackState.dashboardLayout = (RelativeLayout) findViewById(R.id.relative_layout_dashboard);
		filterLayout = (RelativeLayout) findViewById(R.id.relative_layout_filter);
		playButton = (Button) findViewById(R.id.button_play);
		nextButton = (Button) findViewById(R.id.button_next);
		previousButton = (Button) findViewById(R.id.button_previous);
		listButton = (Button) findViewById(R.id.button_list);
		recordingButton = (Button) findViewById(R.id.button_recording);
		eqButton = (Button) findViewById(R.id.button_eq);
		optionsButton = (Button) findViewById(R.id.button_options);
		lyricsButton = (Button) findViewById(R.id.button_lyrics);
		proButton = (Button) findViewById(R.id.button_pro);
		loopButton = (Button) findViewById(R.id.button_loop);
		shuffleButton = (Button) findViewById(R.id.button_shuffle);
		statsButton = (Button) findViewById(R.id.button_stats);
		hideButton = (Button) findViewById(R.id.button_hide);

		titleStrip.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		listButton.setOnClickListener(this);
		recordingButton.setOnClickListener(this);
		eqButton.setOnClickListener(this);
		optionsButton.setOnClickListener(this);
		lyricsButton.setOnClickListener(this);
		proButton.setOnClickListener(this);
		loopButton.setOnClickListener(this);
		shuffleButton.setOnClickListener(this);
		statsButton.setOnClickListener(this);
		hideButton.setOnClickListener(this);

		PlaybackState.seekBar = (SeekBar) findViewById(R.id.seekbar_song_play);
		// The seek bar and title strip listeners get this activity so they can reach its views.
		PlaybackState.seekBar.setOnSeekBarChangeListener(new SeekProgressListener(this));
		titleStrip.setOnTouchListener(new TouchHighlightListener(this));
		if (!PlaybackState.isShuffle) {
			shuffleButton.setBackgroundResource(R.drawable.btn_shuffle_off);
		} else {
			shuffleButton.setBackgroundResource(R.drawable.btn_shuffle_on);
		}

		if (!PlaybackState.isLoop) {
			loopButton.setBackgroundResource(R.drawable.btn_loop_off);
		} else {
			loopButton.setBackgroundResource(R.drawable.btn_loop_on);
		}
	}

	/**
	 * Hides the secondary buttons and time labels, or shows them again, with slide and fade
	 * animations. It also switches the filter overlay between two translucent black tints.
	 * INVISIBLE keeps the hidden views' space in the layout, so nothing else moves.
	 */
	void toggleDashboard() {
		if (dashboardHidden == 0) {
			lyricsButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_out_top));
			proButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_out_top));
			loopButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_out_top));
			shuffleButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_out_bottom));
			statsButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_out_bottom));
			PlaybackState.countText.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_fade_out));
			PlaybackState.elapsedText.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_fade_out));
			PlaybackState.durationText.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_fade_out));
			filterLayout.setBackgroundColor(Color.parseColor("#44000000"));
			lyricsButton.setVisibility(View.INVISIBLE);
			proButton.setVisibility(View.INVISIBLE);
			loopButton.setVisibility(View.INVISIBLE);
			shuffleButton.setVisibility(View.INVISIBLE);
			statsButton.setVisibility(View.INVISIBLE);
			PlaybackState.countText.setVisibility(View.INVISIBLE);
			PlaybackState.elapsedText.setVisibility(View.INVISIBLE);
			PlaybackState.durationText.setVisibility(View.INVISIBLE);
			dashboardHidden = 1;
		} else {
			lyricsButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_in_top));
			proButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_in_top));
			loopButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_in_top));
			shuffleButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_in_bottom));
			statsButton.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_slide_in_bottom));
			PlaybackState.countText.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_fade_in));
			PlaybackState.elapsedText.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_fade_in));
			PlaybackState.durationText.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.abc_fade_in));
			filterLayout.setBackgroundColor(Color.parseColor("#77000000"));
			lyricsButton.setVisibility(View.VISIBLE);
			proButton.setVisibility(View.VISIBLE);
			loopButton.setVisibility(View.VISIBLE);
			shuffleButton.setVisibility(View.VISIBLE);
			statsButton.setVisibility(View.VISIBLE);
			PlaybackState.countText.setVisibility(View.VISIBLE);
			PlaybackState.elapsedText.setVisibility(View.VISIBLE);
			PlaybackState.durationText.setVisibility(View.VISIBLE);
			dashboardHidden = 0;
		}
	}

	/**
	 * Chooses between pause and resume from the shared isPlaying flag, not from the player itself.
	 */
	void togglePlayPause() {
		if (PlaybackState.isPlaying) {
			pausePlayback();
		} else {
			resumePlayback();
		}
	}

	/**
	 * Passes the displayed title to Details under the key "TITLE".
	 */
	void openDetails() {
		Intent i = new Intent(this, Details.class);
		i.putExtra("TITLE", PlaybackState.titleText.getText().toString());
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
	}

	void openLists() {
		Intent i = new Intent(this, Lists.class);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
	}

	void openEqualizer() {
		Intent i = new Intent(this, Eq.class);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
	}

	void showOptionsDialog() {

		// The options dialog has no title bar. Each of its four buttons gets a listener built with
		// this activity and the dialog.
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_options);

		Button goProButton = (Button) dialog.findViewById(R.id.menu_pro);
		Button playGameButton = (Button) dialog
				.findViewById(R.id.menu_play_game);
		Button refreshButton = (Button) dialog.findViewById(R.id.menu_refresh);
		Button exitButton = (Button) dialog.findViewById(R.id.menu_exit);

		goProButton.setOnClickListener(new ProClickListener(this, dialog));
		playGameButton.setOnClickListener(new NetworkCheckListener(this, dialog));
		refreshButton.setOnClickListener(new RefreshClickListener(this, dialog));
		exitButton.setOnClickListener(new ExitClickListener(this, dialog));

		dialog.show();
	}

	/**
	 * Releases audio focus while the recognizer runs if nothing is playing. Request code 1122 lets
	 * onActivityResult recognise the reply.
	 */
	void startVoiceSearch() {
		if(!PlaybackState.isPlaying){
			PlaybackState.audioManager.abandonAudioFocus(audioFocusListener);
		}
		Intent voiceIntent = new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Play <Song Name>");
		startActivityForResult(voiceIntent, 1122);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1122 matches the request code used in startVoiceSearch. Only an exact "play <title>"
		// match, in lower case, among the recognizer's results selects a song. The queue is then
		// replaced with a copy of the allSongs list.
		if (requestCode == 1122 && resultCode == RESULT_OK) {
			ArrayList<String> results = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			boolean isSearched = false;
			for (int i = 0; i < PlaybackState.allSongs.size(); i++) {
				String temp = PlaybackState.allSongs.get(i).toLowerCase();
				// For example, the title "Hello" only matches if the recognizer returned exactly
				// "play hello".
				if (results.contains("play " + temp)) {
					PlaybackState.isPlaying = true;
					PlaybackState.currentQueue = new ArrayList<String>(PlaybackState.allSongs);
					PlaybackState.selectedIndex = i;
					PlaybackState.listSize = PlaybackState.allSongs.size();
					playSong();
					isSearched = true;
					Log.i("Hurray", temp);
					// Setting i to the list size ends the loop at the first matching title.
					i = PlaybackState.allSongs.size();
				}
			}
			if (isSearched == false) {
				notificationText.setText("No match found");
				showNotification();
			}
			// Focus is requested again whether or not a song matched.
			PlaybackState.audioManager.requestAudioFocus(audioFocusListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		}
	}

	/**
	 * While playing, the task moves to the background and playback continues. Otherwise everything
	 * is torn down and the screen closes.
	 */
	@Override
	public void onBackPressed() {
		if (PlaybackState.isPlaying) {
			moveTaskToBack(true);
		} else {
			stopPlayback();
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Routes every click registered in bindViews. The equalizer and lyrics buttons do nothing
		// but show a Toast when the cursor is null or empty.
		switch (v.getId()) {
		case R.id.button_play:
			togglePlayPause();
			break;

		case R.id.button_next:
			playNext();
			break;

		case R.id.button_previous:
			playPrevious();
			break;

		case R.id.button_list:
			openLists();
			break;

		case R.id.button_recording:
			startVoiceSearch();
			break;

		case R.id.button_eq:
			if (PlaybackState.songCursor == null || PlaybackState.songCursor.getCount() <= 0) {
				Toast.makeText(this, "No Music", Toast.LENGTH_SHORT).show();
			} else {
				openEqualizer();
			}
			break;

		case R.id.button_options:
			showOptionsDialog();
			break;

		case R.id.linear_layout_title_strip:
			openDetails();
			break;

		case R.id.button_lyrics:
			if (PlaybackState.songCursor == null || PlaybackState.songCursor.getCount() <= 0) {
				Toast.makeText(this, "No Song", Toast.LENGTH_SHORT).show();
			} else {
				openLyrics();
			}
			break;

		case R.id.button_pro:
			openPro();
			break;

		case R.id.button_loop:
			toggleLoop();
			break;

		case R.id.button_shuffle:
			toggleShuffle();
			break;

		case R.id.button_stats:
			openStats();
			break;

		case R.id.button_hide:
			toggleDashboard();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.player);
		// appContext and currentActivity must be set before playSong or any other static method
		// runs.
		appContext = getApplicationContext();
		currentActivity = this;

		// When serviceRunning is set and the player exists, the screen is only rebound to it. Otherwise
		// audio is initialised, the first song is loaded paused, and the launch count is
		// incremented.
		if (PlaybackState.serviceRunning && PlaybackState.player != null) {
			bindViews();
			PlaybackState.seekBar.setMax(PlaybackState.player.getDuration());
			PlaybackState.seekBar.setProgress(PlaybackState.player.getCurrentPosition());
			if (PlaybackState.isPlaying) {
				playButton.setBackgroundResource(R.drawable.btn_pause);
			} else {
				playButton.setBackgroundResource(R.drawable.btn_play);
			}
			refreshSongInfo();
		} else {
			// A fresh start loads the saved song paused, so playSong shows the pause notification
			// and does not start the timer.
			PlaybackState.isPlaying = false;
			initAudio();
			bindViews();
			playSong();
			// The launch count is saved under "APP_COUNT" each time the screen starts without a
			// running player.
			PlaybackState.launchCount++;
			PlaybackState.prefsEditor = PlaybackState.prefs.edit();
			PlaybackState.prefsEditor.putInt("APP_COUNT", PlaybackState.launchCount);
			PlaybackState.prefsEditor.commit();
		}
		Log.i("Hurray", Integer.toString(PlaybackState.launchCount));
	}

	@Override
	protected void onDestroy() {
		// Leaves the notification in place when serviceRunning is set.
		if (!PlaybackState.serviceRunning) {
			PlaybackState.notificationManager.cancel(2);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key opens the same options dialog as the options button.
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			showOptionsDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	void openPro() {
		Intent i = new Intent(this, Pro.class);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
	}

	/**
	 * Opens the lyrics screen only when a network is reported as connected. Otherwise it shows a
	 * short "No Internet Connection" message.
	 */
	void openLyrics() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			activeNetwork = cm.getActiveNetworkInfo();
		} catch (Exception e) {
			// falls through to the no-connection message below
		}
		if (activeNetwork != null && activeNetwork.isConnected()) {
			Intent i = new Intent(this, Lyrics.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_in);
		} else {
			notificationText.setText("No Internet Connection");
			showNotification();
		}
	}

	void openStats() {
		Intent i = new Intent(this, Stats.class);
		startActivity(i);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_in);
	}

	/**
	 * Flips the loop flag, updates its icon and message, and saves it under "IS_LOOP". prefsEditor
	 * must already exist.
	 */
	void toggleLoop() {
		if (!PlaybackState.isLoop) {
			PlaybackState.isLoop = true;
			notificationText.setText("Looping the current Song");
			loopButton.setBackgroundResource(R.drawable.btn_loop_on);
		} else {
			PlaybackState.isLoop = false;
			notificationText.setText("Looping Off");
			loopButton.setBackgroundResource(R.drawable.btn_loop_off);
		}
		showNotification();
		PlaybackState.prefsEditor.putBoolean("IS_LOOP", PlaybackState.isLoop);
		PlaybackState.prefsEditor.commit();
	}

	/**
	 * Flips the shuffle flag, updates its icon and message, and saves it under "IS_SHUFFLE". When
	 * shuffle is on, playNext picks through pickRandomSong.
	 */
	void toggleShuffle() {
		if (!PlaybackState.isShuffle) {
			PlaybackState.isShuffle = true;
			notificationText.setText("Shuffle On");
			shuffleButton.setBackgroundResource(R.drawable.btn_shuffle_on);
		} else {
			PlaybackState.isShuffle = false;
			notificationText.setText("Shuffle Off");
			shuffleButton.setBackgroundResource(R.drawable.btn_shuffle_off);
		}
		showNotification();
		PlaybackState.prefsEditor.putBoolean("IS_SHUFFLE", PlaybackState.isShuffle);
		PlaybackState.prefsEditor.commit();
	}

	/**
	 * Sets up the shared audio and notification managers, the media-button receiver and audio
	 * focus. It must run before playSong, which uses audioManager. serviceIntent is always
	 * created, but the service is started only when the cursor has at least one row.
	 */
	void initAudio() {
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		PlaybackState.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Music plays in the normal audio mode, not the call mode.
		PlaybackState.audioManager.setMode(AudioManager.MODE_NORMAL);

		PlaybackState.notificationManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);

		// The receiver is registered for media buttons and its component is enabled. stopPlayback
		// disables it again.
		PlaybackState.audioManager.registerMediaButtonEventReceiver(new ComponentName(this,
				MusicReceiver.class));

		ComponentName c = new ComponentName(this, MusicReceiver.class);
		getPackageManager().setComponentEnabledSetting(c,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);

		PlaybackState.audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		serviceIntent = new Intent(this, MusicService.class);
		if (PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0) {
			startService(serviceIntent);
		}
	}

	/**
	 * Shows notificationText with a fade animation. A HideViewTask is posted to run after
	 * notificationDelay milliseconds, 1200 unless changed.
	 */
	void showNotification() {
		notificationText.setVisibility(View.VISIBLE);

		notificationText.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.abc_fade_out));
		notificationText.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.abc_fade_in));
		new Handler().postDelayed(new HideViewTask(this), notificationDelay);
	}
}
