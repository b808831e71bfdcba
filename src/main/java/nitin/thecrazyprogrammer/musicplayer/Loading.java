/*
 * Startup screen that fills the shared PlaybackState before the player is used. onCreate stores
 * the context in a static field and posts LoadingRunnable after 800 ms. The methods depend on
 * order: loadSongs needs appContext; loadNowPlaying needs loadPreferences (prefs, totalSongs,
 * savedQueue) and loadSongs (allSongs); updateTotalSongs needs the queue built. Statistics are
 * kept as two index-aligned lists, song names and play counts as strings. Each list is saved as
 * one separator-joined string in the FILE_STATS preferences.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class Loading extends Activity 
{
	/**
	 * Set when the user backs out of the loading screen.
	 */
	Boolean backPressed = false;
	
	/**
	 * Static so the static loadSongs can reach the content resolver.
	 */
	static Context appContext;
	
    /**
     * totalSongs is the library size saved on the previous run (TOT_SONGS); statsGenerated turns 1
     * once addSongStats builds stats from scratch in this run.
     */
    int totalSongs= 0, statsGenerated = 0;
    
    static void normalizeSongList()
    {
       // Works on a copy, lowercasing and sorting it; ["b","A"] becomes ["a","b"].
       List tempSongs = new ArrayList(PlaybackState.allSongs);
       
       for(int i = 0; i < tempSongs.size(); i++)
       {
          tempSongs.set(i, ((String)tempSongs.get(i)).toLowerCase());
       }
       
       Collections.sort(tempSongs);
       
       // Clearing first also empties the old list object for anything still holding it.
       PlaybackState.allSongs.clear();
       
       PlaybackState.allSongs = new ArrayList(tempSongs);
    }
	
	static void loadSongs()
	{
	    // Column order matters: Lists reads index 0 (path), 2 (artist) and 3 (album) by position.
	    String[] projection = 
	    {
	       MediaStore.Audio.Media.DATA,
	       MediaStore.Audio.Media.TITLE,
	       MediaStore.Audio.Media.ARTIST,
	       MediaStore.Audio.Media.ALBUM,
	       MediaStore.Audio.Media.DURATION,
	       MediaStore.Audio.Media.YEAR,
	       MediaStore.Audio.Media.SIZE,
	       MediaStore.Audio.Media.ALBUM_ID
	       
	    };
	    
	    // IS_MUSIC != 0 keeps only rows MediaStore marks as music; the cursor stays open in
	    // PlaybackState for Lists to reuse.
	    PlaybackState.songCursor  = appContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,projection,MediaStore.Audio.Media.IS_MUSIC + " != 0",null,null);
	    
	    if(PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0)
	    {   
	         PlaybackState.songCursor.moveToFirst();
	         
	         do
	         {
	            // Extensions match only all-lower or all-upper case, so "song.Mp3" is left out.
	            // The title (column 1), not the path, goes into allSongs.
	            if(PlaybackState.songCursor.getString(0).endsWith(".mp3") || PlaybackState.songCursor.getString(0).endsWith(".m4a") || PlaybackState.songCursor.getString(0).endsWith(".MP3") || PlaybackState.songCursor.getString(0).endsWith(".M4A") || PlaybackState.songCursor.getString(0).endsWith(".wav") || PlaybackState.songCursor.getString(0).endsWith(".WAV") || PlaybackState.songCursor.getString(0).endsWith(".aac") || PlaybackState.songCursor.getString(0).endsWith(".AAC") || PlaybackState.songCursor.getString(0).endsWith(".ogg") || PlaybackState.songCursor.getString(0).endsWith(".OGG"))
	            {
	               PlaybackState.allSongs.add(PlaybackState.songCursor.getString(1));        
	            }
	            
	         }while (PlaybackState.songCursor.moveToNext());
	     }
	     
	     else 
	     {
	         // On a null or empty cursor allSongs is left unchanged.
	         Toast.makeText(appContext, "No Songs Found", Toast.LENGTH_SHORT).show();  
	     }
	}
	
	void resetData()
	{
	       PlaybackState.currentQueue.clear();
		  
	       PlaybackState.allSongs.clear();
		
	       PlaybackState.playedIndexes.clear();
		
	       PlaybackState.statsNames.clear();
		
	       PlaybackState.playCounts.clear();
		
	       // Clears the saved equalizer band values and marks the preset as applied.
	       for(int i = 0; i < PlaybackState.bandProgress.length; i++)
	       {
	          PlaybackState.bandProgress[i] = null;
	       }
		
	       PlaybackState.presetApplied = true;
	}
	
	void addSongStats(String current)
	{
		    if(PlaybackState.statsNames.size() > 0)
		    {
		        boolean singlePlace=false;
			  
		        int i = 0;
			  
		        for(i = 0; i < PlaybackState.statsNames.size(); i++)
				{
					// Matching ignores case; a hit leaves the loop with singlePlace true.
					if(PlaybackState.statsNames.get(i).toLowerCase().equals(current.toLowerCase()))
				    {
					   i = PlaybackState.statsNames.size();
					   
					   singlePlace = true;
				    }
					
					else
					{
					   singlePlace = false;
					}
				}	
			
				if(singlePlace == false)
				{
					Log.i("Hurray","New Songs Added Updating stats");
					
					// A new song gets count "0" at the same index, and both lists are then saved
					// again in full.
					PlaybackState.statsNames.add(current);
				    
					PlaybackState.playCounts.add("0");
			    
					StringBuilder sTemp = new StringBuilder();
				    
					for(String str: PlaybackState.statsNames)
				    {
						  sTemp.append(str);
					      
						  sTemp.append(PlaybackState.separator);
				    }
				     
				    StringBuilder sTemp1=new StringBuilder();
				    
				    for(String str: PlaybackState.playCounts)
				    {
				          sTemp1.append(str);
				        
				          sTemp1.append(PlaybackState.separator);
				    }
					   
				    PlaybackState.statsEditor = PlaybackState.statsPrefs.edit();
					   
				    PlaybackState.statsEditor.putString("SONGS", sTemp.toString());
					  
				    PlaybackState.statsEditor.putString("NUMBER", sTemp1.toString()); 
				     
				    PlaybackState.statsEditor.commit();
			    }
		    }
		    
		    else
		    {
		    	// Stops updateTotalSongs from calling back in for the rest of the songs, since
		    	// this branch covers them all at once.
		    	Loading.this.statsGenerated = 1;
		    	
		    	Log.i("Hurray","Generating Stats");
		    	
		    	// Uses a copy, so later changes to statsNames do not touch allSongs.
		    	PlaybackState.statsNames = new ArrayList(PlaybackState.allSongs);
		        
		        int i = 0;
		        
		        for(i = 0; i < PlaybackState.statsNames.size(); i++)
		        {
		              // One "0" per song; three songs give NUMBER as "0", sep, "0", sep, "0", sep.
		              PlaybackState.playCounts.add("0");    
		        }
		        
		        StringBuilder sTemp = new StringBuilder();
		        
		        for(String str: PlaybackState.statsNames)
		        {
		              sTemp.append(str);
		              
		              sTemp.append(PlaybackState.separator);
		        }
		         
		        StringBuilder sTemp1=new StringBuilder();
		        
		        for(String str: PlaybackState.playCounts)
		        {
		              sTemp1.append(str);
		            
		              sTemp1.append(PlaybackState.separator);
		        }
		       
		        PlaybackState.statsEditor = PlaybackState.statsPrefs.edit();
		       
		        PlaybackState.statsEditor.putString("SONGS", sTemp.toString());
		      
		        PlaybackState.statsEditor.putString("NUMBER", sTemp1.toString());
		       
		        PlaybackState.statsEditor.commit();
		    }
	}
	void loadPreferences()
	{
		      PlaybackState.prefs = this.getSharedPreferences("FILE_SETTINGS", MODE_PRIVATE);
				    
		      PlaybackState.playlistPrefs = this.getSharedPreferences("FILE_PLAYLISTS", MODE_PRIVATE);
				   
		      PlaybackState.playlistEditor = PlaybackState.playlistPrefs.edit();
				    
		      PlaybackState.statsPrefs = this.getSharedPreferences("FILE_STATS", MODE_PRIVATE);
				   
		      PlaybackState.statsEditor = PlaybackState.statsPrefs.edit();
			    
              // FILE_SETTINGS holds both TOTAL_SONGS (queue length) and TOT_SONGS (library size);
              // they are separate keys.
              PlaybackState.selectedIndex = PlaybackState.prefs.getInt("CURRENT",0);
				    
		      PlaybackState.launchCount = PlaybackState.prefs.getInt("APP_COUNT", 0);
				   
		      PlaybackState.listSize = PlaybackState.prefs.getInt("TOTAL_SONGS",0);
		          
		      PlaybackState.isLoop = PlaybackState.prefs.getBoolean("IS_LOOP", false);
		          
		      PlaybackState.isShuffle = PlaybackState.prefs.getBoolean("IS_SHUFFLE", false);
		          
		      PlaybackState.points = PlaybackState.prefs.getInt("POINTS", 0);
		          
		      PlaybackState.presetIndex = PlaybackState.prefs.getInt("PRESET", 0);
		          
		      PlaybackState.bassStrength = PlaybackState.prefs.getInt("BASSVALUE", 0);
		          
		      this.totalSongs = PlaybackState.prefs.getInt("TOT_SONGS", 0);
		          
		      // The separator-joined queue from the last run, or null if none was saved.
		      PlaybackState.savedQueue = PlaybackState.prefs.getString("NOW_PLAYING", null);
	}
	
	void loadStats()
	{
          PlaybackState.statsPrefs = this.getSharedPreferences("FILE_STATS",MODE_PRIVATE);
          
          String storedNames = PlaybackState.statsPrefs.getString("SONGS",null);
          
          String storedCounts = PlaybackState.statsPrefs.getString("NUMBER", null);
          
          // Values are appended without clearing, so the lists must be empty first; split drops
          // trailing empty pieces, so a trailing separator adds no entry.
          if(storedNames != null)
          {
              String[] temp = storedNames.split(PlaybackState.separator);
              
              for(int i = 0; i < temp.length; i++)
              {
                  PlaybackState.statsNames.add(temp[i]);
              }
          }
          
          if(storedCounts != null)
          {
              String temp1[] = storedCounts.split(PlaybackState.separator);
             
              for(int i = 0; i < temp1.length; i++)
              {
            	  PlaybackState.playCounts.add(temp1[i]);    
              }
          }
	}
	
	void loadNowPlaying()
	{
	        PlaybackState.prefsEditor = PlaybackState.prefs.edit();
		  
	        // Records this run's library size only after loadPreferences has read the old one into
	        // totalSongs.
	        PlaybackState.prefsEditor.putInt("TOT_SONGS", PlaybackState.allSongs.size());
		  
	        PlaybackState.prefsEditor.commit();
		  
	        // The saved queue is restored only when the library size has not changed, e.g. 120
	        // songs then and 120 now.
	        if(this.totalSongs == PlaybackState.allSongs.size() && PlaybackState.savedQueue != null)
	        {	
	            String currentTemp[] = PlaybackState.savedQueue.split(PlaybackState.separator);
			    
	            for(int i = 0; i < currentTemp.length; i++)
			    {
	            	PlaybackState.currentQueue.add(currentTemp[i]);
			    }
	        
	            StringBuilder sTemp = new StringBuilder();
			    
			    for(String str: PlaybackState.currentQueue)
			    {
			           sTemp.append(str);
			          
		               sTemp.append(PlaybackState.separator);
			    }
			       
			    PlaybackState.prefsEditor = PlaybackState.prefs.edit();
				    
				PlaybackState.prefsEditor.putString("NOW_PLAYING", sTemp.toString());
				   
				PlaybackState.prefsEditor.commit();
		  }
		  
		  else
		  {
			  // Otherwise the queue restarts as the whole library from index 0.
			  PlaybackState.selectedIndex = 0;
			   
			  PlaybackState.currentQueue = new ArrayList(PlaybackState.allSongs);
			   
			  StringBuilder sTemp = new StringBuilder();
			   
			  for(String str: PlaybackState.currentQueue)
			  {
				  sTemp.append(str);
			       
				  sTemp.append(PlaybackState.separator);
			  }
			   
			  PlaybackState.playlistEditor = PlaybackState.playlistPrefs.edit();
			   
			  // Putting null removes the NAMES key, so saved playlist names are lost whenever the
			  // library size changes.
			  PlaybackState.playlistEditor.putString("NAMES", null);
			  
			  PlaybackState.playlistEditor.commit();
			     
			  PlaybackState.prefsEditor = PlaybackState.prefs.edit();
				  
			  PlaybackState.prefsEditor.putString("NOW_PLAYING", sTemp.toString());
			    
			  PlaybackState.prefsEditor.commit();
		  }
		  
		  // Keeps the index in range, e.g. a saved 10 with a 5-song queue becomes 0.
		  if(PlaybackState.selectedIndex >= PlaybackState.currentQueue.size())
		  {
			  PlaybackState.selectedIndex = 0;
		  }
	}
	
	void updateTotalSongs()
	{
		  PlaybackState.listSize = PlaybackState.currentQueue.size();
	      
		  PlaybackState.prefsEditor = PlaybackState.prefs.edit();
	      
		  PlaybackState.prefsEditor.putInt("TOTAL_SONGS", PlaybackState.listSize);
		  
		  PlaybackState.prefsEditor.commit();
		
		  // With existing stats, every song is checked and each new one rewrites both saved
		  // strings; with none, the first call builds everything and ends the calls.
		  for(int i = 0; i < PlaybackState.allSongs.size(); i++)
	      {
	    	  if(statsGenerated == 0)
	    	  {
	             addSongStats(PlaybackState.allSongs.get(i));  
	          }
	       }
	}
	
	public void onBackPressed() 
	{
		backPressed = true;
		
		super.onBackPressed();
	
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		 super.onCreate(savedInstanceState);
	     // Full-screen flags and the no-title request are set before setContentView, as Android
	     // requires.
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     requestWindowFeature(Window.FEATURE_NO_TITLE);
	     setContentView(R.layout.loading);
	     appContext=this;
	     
	     // appContext is set before this runs, since the load path needs it.
	     new Handler().postDelayed(new LoadingRunnable(this), 800);
	    
	}
}
