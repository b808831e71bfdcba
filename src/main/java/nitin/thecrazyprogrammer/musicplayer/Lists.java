/*
 * Shows the music library as one list view with six tabs: Now Playing, All Songs, Artists, Albums,
 * Playlists and Folders. Each show method fills the list from PlaybackState, either the queue, the
 * full song list, or distinct names scanned from the shared song cursor, and installs click
 * listeners for that view. Each also records listType, iconResource and currentItems, so
 * onBackPressed can rebuild the category list when filtered is 1. onCreate posts a ListLoader to
 * run after it returns and a dialog-dismiss task two seconds later, and PlaybackState.listsOpen is
 * true while the activity is open.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class Lists extends Activity 
{
	//Declaration Section
		
	ListView listView;
	
	LinearLayout tabsLayout;
	
	View allSongsTab,nowPlayingTab,artistsTab,albumsTab,playlistsTab,foldersTab;
	
	/**
	 * ARGB color string whose alpha byte is 0x55, so the gray is partly transparent.
	 */
	String highlightColor = "#55ababab";

	/**
	 * listType follows the tab order set by the show methods: 1 Now Playing, 2 All Songs, 3
	 * Artists, 4 Albums, 5 Playlists, 6 Folders; savedPosition and iconResource let onBackPressed
	 * restore a category list.
	 */
	int filtered = 0, iconResource = 0,  savedPosition = 0, listType = 1;

	/**
	 * The list behind the category view now on screen; onBackPressed hands it to a new adapter.
	 */
	List currentItems = new ArrayList();

	List songItems = new ArrayList(), titleItems = new ArrayList(), sortedItems = new ArrayList();
	
	List albumItems = new ArrayList(), playlistItems = new ArrayList(), folderItems = new ArrayList();
	
	/**
	 * currentPosition stays -1 in every view except Now Playing, where it takes
	 * PlaybackState.selectedIndex.
	 */
	int currentPosition = -1, playlistPending = 0, pressedPlaylist = 0;
	
	AdView adView;

	/**
	 * normalMode is 1 only in the two song views; playlistMode is 1 only in the playlists view.
	 */
	int normalMode = 1, playlistMode = 0, pressedSong = 0;
	
	SongViewHolder rowHolder = null;
	
	ProgressDialog progressDialog = null;
		
	//get Top songs according to the users choice
	
	List getTopSongs(int num)
	{
		int i;
	
		List topSongs = new ArrayList();
		
		List tempItems2 = new ArrayList();
		
		// Clamps the request to the library size, e.g. asking for 50 with 30 songs gives 30.
		if(num >= PlaybackState.allSongs.size())
		{
			num = PlaybackState.allSongs.size();
		}
		
		// No copy is made here, so the sort below reorders PlaybackState.statsNames and playCounts
		// themselves; they stay aligned because every swap is done on both.
		topSongs = PlaybackState.statsNames;
		
		tempItems2 = PlaybackState.playCounts;
		
		// sort play counts in descending order, keeping the song names in step
		for(i = 0; i < tempItems2.size() - 1; i++)
		{
			for(int j = 0; j < tempItems2.size() - 1; j++)
			{
				// Counts are stored as strings and parsed on each comparison; the strict less-than
				// keeps tied songs in their old order. Counts 2,5,1 end as 5,2,1 with names moved
				// alike.
				if(Integer.parseInt((String) tempItems2.get(j)) < Integer.parseInt((String) tempItems2.get(j + 1)))
				{
					String a1 = (String) tempItems2.get(j);
					
					tempItems2.set(j, tempItems2.get(j + 1));
					
					tempItems2.set(j + 1, a1);
					
					String a2 = (String) topSongs.get(j);
					
					topSongs.set(j, topSongs.get(j + 1));
					
					topSongs.set(j + 1, a2);
				}
			}
		}
		
		List finalList = new ArrayList();
		
		// Takes the first num names, the most played after the sort.
		for(i = 0; i < num; i++)
		{
			String name = (String) topSongs.get(i);
			
			finalList.add(name);
		}
		
		return finalList;
	}
	
	//Add Tabs To the Positions
	
	 void addTabs()
	 {
	
		    // One template serves all six tabs: each apply inflates a separate view with the text
		    // and image set just before, and the order of addView calls sets the tab order.
		    RemoteViews remoteTabs = new RemoteViews(getPackageName(), R.layout.custom_tab);
		    
		    remoteTabs.setTextViewText(R.id.tab_textView_title,"Now Playing");
	        remoteTabs.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_now_playing);
	        nowPlayingTab = remoteTabs.apply(getApplicationContext(), tabsLayout);
	        tabsLayout.addView(nowPlayingTab);
	        nowPlayingTab.setOnClickListener(new NowPlayingTabClickListener(this));
	        
	        remoteTabs.setTextViewText(R.id.tab_textView_title,"All Songs");
		    remoteTabs.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_all_songs);
		    allSongsTab = remoteTabs.apply(getApplicationContext(), tabsLayout);
		    tabsLayout.addView(allSongsTab);
		    allSongsTab.setOnClickListener(new AllSongsTabClickListener(this));
		    
		    remoteTabs.setTextViewText(R.id.tab_textView_title,"Artists");
		    remoteTabs.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_artist);
		    artistsTab = remoteTabs.apply(getApplicationContext(), tabsLayout);
		    tabsLayout.addView(artistsTab);
		    artistsTab.setOnClickListener(new ArtistsTabClickListener(this));
		    
		    remoteTabs.setTextViewText(R.id.tab_textView_title,"Albums");
		    remoteTabs.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_album);
		    albumsTab = remoteTabs.apply(getApplicationContext(), tabsLayout);
		    tabsLayout.addView(albumsTab);
		    albumsTab.setOnClickListener(new AlbumsTabClickListener(this));
		    
		    remoteTabs.setTextViewText(R.id.tab_textView_title,"Playlists");
		    remoteTabs.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_playlists);
		    playlistsTab = remoteTabs.apply(getApplicationContext(), tabsLayout);
		    tabsLayout.addView(playlistsTab);
		    playlistsTab.setOnClickListener(new PlaylistsTabClickListener(this));
		    
		    remoteTabs.setTextViewText(R.id.tab_textView_title,"Folders");
		    remoteTabs.setImageViewResource(R.id.tab_RL_image,R.drawable.tab_folder);
		    foldersTab = remoteTabs.apply(getApplicationContext(), tabsLayout);
		    tabsLayout.addView(foldersTab);
		    foldersTab.setOnClickListener(new FoldersTabClickListener(this));
	    } 
	 
	 
	 /**
	  * The listeners get the same list the adapter shows, so a row position indexes straight into
	  * it.
	  */
	 void setItemListeners(List list)
	 {
		 normalMode = 1;
		 playlistMode = 0;
		 
		 listView.setOnItemClickListener(new SongSelectListener(Lists.this,list));
		 
		 listView.setOnItemLongClickListener(new SongLongPressListener(Lists.this,list));
	 }
	 
	 void setupTabs()
	 {
		 addTabs();
	 }
	 
	 void showNowPlaying()
	 {
		 listType = 1;
	     normalMode = 1;
	     playlistMode = 0;
	     
	     currentPosition = PlaybackState.selectedIndex;
	     
	     listView.setAdapter(new SongListAdapter(Lists.this,Lists.this,PlaybackState.currentQueue));
	     
	     // Scrolls to the song now selected, so the list opens on the playing entry.
	     listView.setSelection(PlaybackState.selectedIndex);
	     
	     filtered = 0;
	     
	     iconResource = R.drawable.song_image;
	     
	     currentItems = PlaybackState.currentQueue;   
	     
	     // Installs the song click and long-press listeners bound to currentQueue.
	     showNowPlayingList();
	 }
	 
	 void showAllSongs()
	 {
		 currentPosition = -1;
		 listType = 2;
		 normalMode = 1;
		 playlistMode = 0;
		 
		 listView.setAdapter(new SongListAdapter(Lists.this,Lists.this,PlaybackState.allSongs));
		 
		 filtered = 0;
		 
		 iconResource = R.drawable.song_image;
          
		 currentItems = PlaybackState.allSongs;
		 
		 // Installs the listeners bound to allSongs, matching the adapter just set.
		 showAllSongsList();
	 }
	 
	 void showArtists()
	 {
	    currentPosition = -1;
	    listType = 3;
	    filtered = 0;
	    normalMode = 0;
	    playlistMode = 0;
	   
	    List artist = new ArrayList();
	   
	    // Column 2 is ARTIST in the projection built by Loading.loadSongs, so the column order
	    // there must not change.
	    if(PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0)
	    {   
		   PlaybackState.songCursor.moveToFirst();
		    
		   boolean singlePlace = false;
		    
		   int i = 0;
		    
		   do
		   {
			   // Linear search for a duplicate: a match sets i to the size to leave the loop with
			   // singlePlace true; the last miss leaves it false. The whole scan is quadratic in
			   // the number of names.
			   for(i = 0; i < artist.size(); i++)
			   {
				   if(((String)artist.get(i)).equals(PlaybackState.songCursor.getString(2)))
	               {
					   i = artist.size();
	                   singlePlace = true;
	               }
				    
	               else
	               {
	                   singlePlace = false;
	               }   
		       }
			    
	           if(singlePlace == false)
	           {
	        	   // Rows whose artist is the literal "<unknown>" get no entry.
	        	   if(!PlaybackState.songCursor.getString(2).equals("<unknown>"))
	               {
	                   artist.add(PlaybackState.songCursor.getString(2));
	               }
	           }
			    
		   }while (PlaybackState.songCursor.moveToNext());
	   }
			 
	   // Natural String order, so it is case-sensitive: "Zed" sorts before "abba".
	   Collections.sort(artist);
	   
	   listView.setAdapter(new PlaylistAdapter(Lists.this,Lists.this,artist,R.drawable.artist_image));
	   
	   iconResource = R.drawable.artist_image;
	    
	   currentItems = artist;
	    
	   setArtistClickListener();
	}
	 
	 void showAlbums()
	 {
	       currentPosition = -1;
		   
	       listType = 4;
		   
	       filtered = 0;
		      
	       normalMode = 0;
	     
	       playlistMode = 0;
		    
	       List album = new ArrayList();
		    
	       // Same scan as showArtists, but column 3 is ALBUM in the Loading projection.
	       if(PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0)
	       {   
	           PlaybackState.songCursor.moveToFirst();
			    
	           boolean singlePlace = false;
			    
	           int i = 0;
			    
	           do
	           {
	        	  for(i = 0; i < album.size(); i++)
				  {
	        		  if(((String)album.get(i)).equals(PlaybackState.songCursor.getString(3)))
	                  {
	                	  i = album.size();
	                	  
	                	  singlePlace = true;
	                  }
			    
	                  else
	                  {
	                     singlePlace = false;
	                  }   
				  }
			    
				  if(singlePlace == false)
				  {
					  if(!PlaybackState.songCursor.getString(3).equals("<unknown>"))
	                  {
	                      album.add(PlaybackState.songCursor.getString(3));
	                  }
				  }
			    
	           } while (PlaybackState.songCursor.moveToNext());
	       }
			 
	     Collections.sort(album);
	     
	     listView.setAdapter(new PlaylistAdapter(Lists.this,Lists.this,album,R.drawable.album_image));
	     
	     iconResource = R.drawable.album_image;
	      
	     currentItems = album;
	      
	     setAlbumClickListener();
	     
	 }
	 
	 void showPlaylists()
	 {
	        currentPosition = -1;
	        
	        listType = 5;
	        
	        normalMode = 0;
	        
	        playlistMode = 1;
	        
	        filtered = 0;
	        
	        List playlists = new ArrayList();
	        
	        // The first four rows are fixed, so saved playlist names start at row 4.
	        playlists.add("New Playlist");
	     
	        playlists.add("My fvt. 10");
	     
	        playlists.add("My fvt. 20");
	     
	        playlists.add("My fvt. 50");
	     
	        String temp1 = PlaybackState.playlistPrefs.getString("NAMES", null);
			    
	        // Clearing before replacing also empties the old list object for any other holder of
	        // it.
	        PlaybackState.playlistNames.clear();
	        
	        PlaybackState.playlistNames = new ArrayList();
		    
	        if(temp1 != null && !temp1.equals(""))
	        {
	           // Names are stored as one string joined by PlaybackState.separator, the same
	           // separator used when saving.
	           String[] names = temp1.split(PlaybackState.separator);
	           
	           for(int i = 0; i < names.length; i++)
	           {
	        	   // Skips empty pieces from doubled separators; "Rock" and "Chill" joined with
	        	   // trailing separators land at rows 4 and 5.
	        	   if(!names[i].equals(""))
	        	   {
	        		   playlists.add(names[i]);
	        		   
	        		   PlaybackState.playlistNames.add(names[i]);
	        	   }
	           }
	       }   
			  
	       listView.setAdapter(new PlaylistAdapter(Lists.this,Lists.this,playlists,R.drawable.playlist_image));
	      
	       currentItems = playlists;
	      
	       iconResource = R.drawable.playlist_image;
	      
	       setPlaylistClickListener();
	 }
	 
	 void showFolders()
	 {
			 currentPosition = -1;
			 
			 listType = 6;
			 
		     filtered = 0; 
		     
		     normalMode = 0;
		     
		     playlistMode = 0;
		     
		     List folder = new ArrayList();
		    
		     if(PlaybackState.songCursor != null && PlaybackState.songCursor.getCount() > 0)
		     {   
		        PlaybackState.songCursor.moveToFirst();
			    
		        boolean singlePlace = false;
			    
		        int i = 0;
			    
		        do
		        {
		           // Column 0 is the file path: "/storage/music/Pop/a.mp3" gives temp1
		           // "/storage/music/Pop" and temp2 "Pop". Entries are keyed by the last folder
		           // name alone, so /a/Pop and /b/Pop give one row.
		           String temp1 = PlaybackState.songCursor.getString(0).substring(0,PlaybackState.songCursor.getString(0).lastIndexOf("/"));
			       
		           String temp2 = temp1.substring(temp1.lastIndexOf("/") + 1);
			       
		           for(i = 0; i < folder.size(); i++)
		           {
		        	   if(((String)folder.get(i)).equals(temp2))
	                   {
		        		   i = folder.size();
		        		   
		        		   singlePlace = true;
	                   }
				    
	                   else
	                   {
	                       singlePlace = false;
	                   }   
		           }
			    
	              if(singlePlace == false)
	              {
	                 folder.add(temp2);
	              }
			    
	           }while (PlaybackState.songCursor.moveToNext());
	       }
			 
	      Collections.sort(folder);
	      
	      listView.setAdapter(new PlaylistAdapter(Lists.this,Lists.this,folder,R.drawable.folder_image1));
	      
	      iconResource = R.drawable.folder_image1;
	      
	      currentItems = folder;
	      
	      setFolderClickListener();
	}
	 /**
	  * The cross button closes the dialog; the tick button hands the typed name and the dialog to
	  * SubmitPlaylistListener.
	  */
	 void showCreatePlaylistDialog()
	 {
		        Dialog createPlaylistDialog = new Dialog(Lists.this);
			     
		        createPlaylistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			     
		        createPlaylistDialog.setContentView(R.layout.popup_create_playlist);
			     
		        EditText editText = (EditText)createPlaylistDialog.findViewById(R.id.editText_create_playlist);
			    
		        ImageButton crossButton = (ImageButton)createPlaylistDialog.findViewById(R.id.imageButton_popup_cross_cp);
			    
		        ImageButton tickButton = (ImageButton)createPlaylistDialog.findViewById(R.id.imageButton_popup_tick_cp);
			    
		        crossButton.setOnClickListener(new DialogDismissClickListener(Lists.this,createPlaylistDialog));
			    
		        tickButton.setOnClickListener(new SubmitPlaylistListener(Lists.this,editText,createPlaylistDialog));
			    
		        createPlaylistDialog.show();
	 }
	
	 void showNowPlayingList(){
		 
		 setItemListeners(PlaybackState.currentQueue);
	}
	 void showAllSongsList()	{
		 
		 setItemListeners(PlaybackState.allSongs);
	}
	 void setArtistClickListener()
	 {
	        listView.setOnItemClickListener(new ArtistClickListener(Lists.this));
	 }
	 void setAlbumClickListener()
	 {
		 listView.setOnItemClickListener(new AlbumClickListener(Lists.this));
	 }
	 
	 void setPlaylistClickListener()
	 {
		 listView.setOnItemClickListener(new ListsMenuClickListener(Lists.this));
		 
		 setLongClickListener();
	 }
	 
	 void setFolderClickListener()
	 {
		 listView.setOnItemClickListener(new ListsFolderClickListener(Lists.this));
	 }
	 
	 
	 @Override
	public void onBackPressed() 
	 {
		 // filtered 1 means a category item's contents are shown; back rebuilds the category list
		 // from currentItems instead of leaving the activity.
		 if(filtered == 1)
		 {
			 currentPosition = -1;
			  
			 normalMode = 0;
			  
			 filtered = 0;
			  
			 listView.setAdapter(new PlaylistAdapter(Lists.this,Lists.this,currentItems,iconResource));
			  
			 // Returns to the scroll position recorded in savedPosition.
			 listView.setSelection(savedPosition);
			 
			 // Only category views need their listeners back; listType 1 and 2 are song lists and
			 // get no case.
			 switch(listType)
			 {
			 
	         case 3: 
	    	     setArtistClickListener();
	             break;
	         case 4: 
	    	     setAlbumClickListener();
	             break;
			 case 5: 
		    	 setPlaylistClickListener();
		         // Set after the listener call, so playlist mode is on again once the playlist
		         // list returns.
		         playlistMode = 1;
		         break;
			 case 6:
				 setFolderClickListener();
			 }
		  } 
		  
		  else
		  {
			 super.onBackPressed();
			 // Marks the list screen closed for code that reads PlaybackState.listsOpen.
			 PlaybackState.listsOpen = false;
		  }
	 
	}
	 
	 
	 protected void onCreate(Bundle savedInstanceState)
	 {
		 super.onCreate(savedInstanceState);
		 // Android requires window features to be requested before setContentView.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	     setContentView(R.layout.viewpager);
	     PlaybackState.listsOpen = true;
         
		 adView = (AdView)findViewById(R.id.ad_lists);
	     
	     // The views are looked up before anything is posted, so the posted runnables find these
	     // fields set.
	     listView = (ListView)findViewById(R.id.viewPager1);
	     
	     tabsLayout = (LinearLayout) findViewById(R.id.linear_layout_tabs);
	     
	     Handler handler = new Handler();
	     
	     // Posting defers the list loading until onCreate returns and the layout exists.
	     handler.post(new ListLoader(Lists.this));
	     
	     handler.postDelayed (new DismissListsDialogRunnable(Lists.this),2000 );
	     
	 }
	 
	 protected void onDestroy() 
	 {
		adView.destroy();
		super.onDestroy();
	}
	    
	 protected void onResume()
	 {
	  // Reloads the playlist names on return, so playlists saved while away appear.
	  if(listType == 5)
	  {
	     showPlaylists();
	  } 
	  super.onResume();
	}
	 
	 

	 void saveNowPlaying()
	 {
		 StringBuilder tempSongs = new StringBuilder();
	     
		 // Joins the queue with a trailing separator, e.g. a and b give "a", sep, "b", sep. The
		 // split in Loading drops the empty trailing piece.
		 for(String name: PlaybackState.currentQueue)
	     {
	    	  tempSongs.append(name);
	       
	    	  tempSongs.append(PlaybackState.separator);
	     }
	     
	     PlaybackState.prefsEditor = PlaybackState.prefs.edit();
	     
	     PlaybackState.prefsEditor.putString("NOW_PLAYING", tempSongs.toString());
	       
	     // CURRENT and TOTAL_SONGS are read back by Loading.loadPreferences on the next start.
	     PlaybackState.prefsEditor.putInt("CURRENT", PlaybackState.selectedIndex);
	     
	     PlaybackState.prefsEditor.putInt("TOTAL_SONGS", PlaybackState.listSize);
	     
	     PlaybackState.prefsEditor.commit();
	}
	 
	 void setLongClickListener()
	 {
		 // Long-press handling is installed only for the playlists view.
		 listView.setOnItemLongClickListener(new PlaylistLongClickListener(Lists.this));
	 }
	
}
