/*
 * Opens a Google search for the lyrics of the current queue entry in a WebView, with a banner ad.
 * The back key steps back through the WebView history before leaving the activity.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

public class Lyrics extends Activity 
{
	// Declarations
	
	WebView webView;
	
	AdView adView;
	
	public void onBackPressed() 
	{
		// Back goes to the previous search page while there is one.
		if(webView.canGoBack())
		  {
		      webView.goBack();   
		  }
		
		else
		{
			super.onBackPressed();
		}
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lyrics);	
		
		webView=(WebView)findViewById(R.id.webView_lyrics);
		adView = (AdView)findViewById(R.id.ad_lyrics_2);
		AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		try
       {
           // JavaScript is enabled for the search page, and the WebViewClient keeps followed links
           // inside this WebView.
           webView.getSettings().setJavaScriptEnabled(true);
           webView.getSettings().setSupportZoom(true);
           webView.getSettings().setLoadWithOverviewMode(true);
           webView.getSettings().setBuiltInZoomControls(true);
           webView.setWebChromeClient(new WebChromeClient());
           webView.setWebViewClient(new WebViewClient());
           
           // With an empty queue the query is just "lyrics".
           String URL="";
           
           if(PlaybackState.currentQueue!=null && PlaybackState.currentQueue.size()>0)
           {
              // Relies on selectedIndex being in range, which Loading.loadNowPlaying enforces.
              URL =PlaybackState.currentQueue.get(PlaybackState.selectedIndex);              
           }
          
           webView.loadUrl("https://www.google.co.in/search?q=lyrics "+Uri.encode(URL) );
           
       }
           
       catch(Exception e)
       {
          Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
          
          e.printStackTrace();
       }
	}
	
	 protected void onDestroy() 
	 {
		// Releases the ad view with the activity.
		adView.destroy();
		super.onDestroy();
	}
	
	
}
