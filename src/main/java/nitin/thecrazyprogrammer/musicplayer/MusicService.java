/*
 * Runs playback as a started Android service and builds the ongoing notification that controls it.
 * onStartCommand stores the application context and marks the shared PlaybackState as running. It
 * then scans the song cursor for the current queue entry, reattaches the completion listener and
 * goes to the foreground with the stored notification. showNotification rebuilds that notification
 * from PlaybackState.isPlaying, and each of its buttons opens NotiHandle with a different "DO"
 * extra.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.RemoteViews;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class MusicService extends Service{

    /**
     * Static and null until the first onStartCommand sets it; it is reassigned on every start.
     */
    static Context appContext;

    @Override
    public int onStartCommand(Intent intent,int flags,int startId){

        appContext = this.getApplicationContext();
        Log.i("Hurray", "In Service");
        // Stays true until onDestroy clears it.
        PlaybackState.serviceRunning=true;

        if(PlaybackState.player != null)
        {

            if (PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0) {

                // The cursor is shared, so its position is reset before scanning; the count check
                // above guarantees the do-while body runs on a valid row.
                PlaybackState.songCursor.moveToFirst();
                do {

                    // Matches column 1 of each row against the queue entry at selectedIndex,
                    // ignoring case, and every matching row triggers its own album query.
                    if (PlaybackState.currentQueue.get(PlaybackState.selectedIndex).toLowerCase().equals(PlaybackState.songCursor.getString(1).toLowerCase())) {
                        String nowPlaying = String.valueOf(PlaybackState.songCursor.getString(1));
                        String artist = String.valueOf(PlaybackState.songCursor.getString(2));
                        String albumId = String.valueOf(PlaybackState.songCursor.getString(7));
                        String albumArt = "";
                        String[] proj = {MediaStore.Audio.Albums.ALBUM_ART};
                        String selection = MediaStore.Audio.Albums._ID + "=?";
                        String[] selectionArgs = {albumId};
                        // Looks up the album by the id from column 7; only the first row's
                        // ALBUM_ART is read, and albumArt stays "" when nothing matches.
                        Cursor albumCursor = getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, null);
                        if (albumCursor.moveToFirst()) albumArt = albumCursor.getString(0);
                        albumCursor.close();
                    }
                } while (PlaybackState.songCursor.moveToNext());
            }

            // Runs on every start that finds a player, so the shared player gets a fresh
            // RecurringCompletionListener each time.
            attachCompletionListener();
        }
        // The service goes to the foreground once showNotification has built the notification;
        // a restart with empty state, or a first song that failed to load, has none yet.
        if (PlaybackState.notification != null) startForeground(2, PlaybackState.notification);

        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    /**
     * Needs PlaybackState.notificationManager set beforehand; pos is used as the small-icon
     * resource id.
     */
    static void showNotification(String musicTitle,String artistAlbum,int pos,String imLocation,Context context)
    {

        // A new notification replaces the stored one on each call, so a later startForeground
        // shows the latest state.
        if(PlaybackState.isPlaying) PlaybackState.notification = new Notification.Builder(context).setSmallIcon(pos).setContentTitle(musicTitle).build();
        else PlaybackState.notification = new Notification.Builder(context).setSmallIcon(pos).setContentTitle(musicTitle).build();

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        remoteViews.setTextViewText(R.id.custom_noti_textView_title,musicTitle);
        remoteViews.setImageViewResource(R.id.notification_LL_image,R.drawable.art4);

        // The default art goes on notification_LL_image, while a non-empty location is shown on
        // custom_notification_LL_image.
        if (imLocation != null && !imLocation.equals("")){
            remoteViews.setImageViewUri(R.id.custom_notification_LL_image, Uri.parse(imLocation));
        }

        // The button shows the action a tap will take: play while paused, pause while playing.
        if(!PlaybackState.isPlaying) remoteViews.setImageViewResource(R.id.btn_noti_play,R.drawable.noti_btn_play);
        else remoteViews.setImageViewResource(R.id.btn_noti_play,R.drawable.noti_btn_pause);

        Intent intent = new Intent(context,NotiHandle.class);
        intent.putExtra("DO","play");
        // Request codes 21 to 25 keep the five PendingIntents apart, since intents that differ
        // only in their extras would otherwise match and share one PendingIntent.
        PendingIntent playCtrl = PendingIntent.getActivity(context,21,intent,0);
        remoteViews.setOnClickPendingIntent(R.id.btn_noti_play,playCtrl);

        intent = new Intent(context,NotiHandle.class);
        intent.putExtra("DO","next");
        PendingIntent nextCtrl = PendingIntent.getActivity(context,22,intent,0);
        remoteViews.setOnClickPendingIntent(R.id.btn_noti_next,nextCtrl);

        intent = new Intent(context,NotiHandle.class);
        intent.putExtra("DO","prev");
        PendingIntent prevCtrl = PendingIntent.getActivity(context,23,intent,0);
        remoteViews.setOnClickPendingIntent(R.id.btn_noti_prev,prevCtrl);

        intent = new Intent(context,NotiHandle.class);
        intent.putExtra("DO","close");
        PendingIntent closeCtrl = PendingIntent.getActivity(context,24,intent,0);
        remoteViews.setOnClickPendingIntent(R.id.btn_noti_close, closeCtrl);

        intent = new Intent(context,NotiHandle.class);
        intent.putExtra("DO","noti");
        PendingIntent notCtrl = PendingIntent.getActivity(context,25,intent,0);
        remoteViews.setOnClickPendingIntent(R.id.custom_notification_LL_image,notCtrl);
        
        PlaybackState.notification.contentView = remoteViews;

        // These flags stop the notification from being dismissed by clearing or swiping.
        PlaybackState.notification.flags = Notification.FLAG_NO_CLEAR;
        PlaybackState.notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // Id 2 is the one startForeground uses, so this update replaces the foreground
        // notification in place.
        PlaybackState.notificationManager.notify(2,PlaybackState.notification);

    }

    @Override
    public void onDestroy(){
        Log.i("Hurray", "Service Killed");
        PlaybackState.serviceRunning=false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent){
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    /**
     * Precondition: PlaybackState.player must be non-null.
     */
    static void attachCompletionListener() {
        PlaybackState.player.setOnCompletionListener(new RecurringCompletionListener());
    }

}
