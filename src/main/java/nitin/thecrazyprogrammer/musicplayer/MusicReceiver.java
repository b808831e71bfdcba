/*
 * Receives media button broadcasts and counts presses of the headset hook or play/pause key in a
 * static counter. The first press schedules MusicReceiverRunnable 500 ms later; presses within
 * that window only raise the count, e.g. two quick presses leave it at 2. Other actions and keys
 * are ignored.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

public class MusicReceiver extends BroadcastReceiver
{

		 /**
		  * Static so the count persists across receiver instances.
		  */
		 static int pressCount=0;
		 
         public void onReceive(Context context, Intent intent) 
         {
              Log.i("Hurray", " In Receiver");
              
              String intentAction =   intent.getAction();
              
              if ( !Intent.ACTION_MEDIA_BUTTON.equals( intentAction ) ) 
              {
                     return;
              }

              KeyEvent event = (KeyEvent) intent.getParcelableExtra( Intent.EXTRA_KEY_EVENT );
              
              int keyCode = event.getKeyCode();
              
              int keyAction = event.getAction();
              
              // Only key-down events count, so one press is not counted again on release.
              if(((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) && (keyAction==KeyEvent.ACTION_DOWN))
              {
                 pressCount++;
                 // The Handler binds to the looper of the calling thread, the one onReceive runs
                 // on.
                 Handler handler = new Handler();
                 MusicReceiverRunnable musicReceiverRunnable = new MusicReceiverRunnable(this);
                 
                 // only the first press in a burst schedules the delayed handling
                 if(pressCount==1)
                 {
                   handler.postDelayed(musicReceiverRunnable, 500);
                 }
              }
            
         }
}
