/*
 * Handles taps on the notification's buttons as a short-lived activity, dispatching on the "DO"
 * extra to the matching Player call.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class NotiHandle extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        // A value matching no branch below leaves the activity open, since finish is called only
        // inside the branches.
        String DO = (String)intent.getExtras().get("DO");
        if(DO.equals("play")){
            // Toggles playback by the shared isPlaying flag.
            if(PlaybackState.isPlaying) Player.pausePlayback();
            else Player.resumePlayback();
            finish();
        }
        else if(DO.equals("close")){
            // Stops playback and finishes both activities before the process exits;
            // Player.currentActivity must be non-null here.
            Player.stopPlayback();
            finish();
            Player.currentActivity.finish();
            // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade.
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            System.exit(0);
        } else if(DO.equals("next")){
            Player.playNext();
            finish();
        }else if(DO.equals("prev")){
            Player.playPrevious();
            finish();
        }else if(DO.equals("noti")){
            Log.i("Hurray","in noti");
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            // The list screen opens only when it is not open already.
            if(!PlaybackState.listsOpen) startActivity(new Intent(this,Lists.class));
            finish();
        }


    }

}
