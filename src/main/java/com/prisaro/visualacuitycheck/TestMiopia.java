/*
 * Runs a choice test in one activity: on start it keeps the screen on, loads a banner ad and shows
 * an info dialog in front of the buttons. Each of two answer buttons opens RisultatoMiopia with
 * the int extra "ris_rosso_verde" set to 0 or 1, and a third returns to MenuTest; all three finish
 * this activity. Any path that finishes it, including the back key, leads onDestroy to request an
 * interstitial ad.
 */
package com.prisaro.visualacuitycheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TestMiopia extends Activity {
	

	protected int ris_rosso_verde;
	
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_miopia);
		
		//Evita che lo schermo si vada in stop durante il test
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
		// Look up the AdView as a resource and load a request.
	    AdView adView = (AdView) this.findViewById(R.id.adViewTestMiopia);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
        
		// setCancelable(false) means the back key or a touch outside cannot close the dialog, so
		// only its OK button dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(TestMiopia.this);
		builder.setTitle(getResources().getString(R.string.Test_Miopia));
    	builder.setMessage(R.string.Test_Miopia_Info);
    	builder.setCancelable(false);
    	builder.setPositiveButton(R.string.OK,
    	    new DialogInterface.OnClickListener() {
    	         public void onClick(DialogInterface dialog, int id) {
    	        	 // Dismissing only closes the dialog and sets no state; the test buttons below
    	        	 // are usable from then on.
    	        	 dialog.dismiss();
    	         }
    	    });
    	AlertDialog alertDialog = builder.create();
    	alertDialog.show();
	
    	Button btnMiopiaRosso = (Button) findViewById(R.id.button1_miopia);
    	btnMiopiaRosso.setOnClickListener(new OnClickListener()
    	{
    		public void onClick(View arg0) 
    		{
    			try{
    				// The result screen learns which button was pressed only from the extra put on
    				// this intent.
    				Intent openPageRisultato = new Intent(TestMiopia.this, RisultatoMiopia.class);
    				// The first button sends 0; the second sends 1, and RisultatoMiopia must read
    				// the same key name.
    				openPageRisultato.putExtra("ris_rosso_verde", 0);
    				startActivity(openPageRisultato);
    				// finish() takes this test off the back stack, so back from the result screen
    				// does not return here, and it makes isFinishing() true in onDestroy so the
    				// interstitial is requested.
    				finish();
    			} catch (Exception  e) {
    	    		System.out.println(e.getMessage());	
    	    		Log.d("Eccezione=", e.getMessage());
    	    	}
    		}
    	});
	
	
    	Button btnMiopiaVerde = (Button) findViewById(R.id.button2_miopia);
    	btnMiopiaVerde.setOnClickListener(new OnClickListener()
    	{
    		public void onClick(View arg0) 
    		{
    			try{
    				Intent openPageRisultato = new Intent(TestMiopia.this, RisultatoMiopia.class);
    				openPageRisultato.putExtra("ris_rosso_verde", 1);
    				startActivity(openPageRisultato); 
    				finish();
    			} catch (Exception  e) {
    	    		System.out.println(e.getMessage());	
    	    		Log.d("Eccezione=", e.getMessage());
    	    	}
    		}
    	});
	
	
    	Button btnMiopiaOk = (Button) findViewById(R.id.button3_miopia);
    	btnMiopiaOk.setOnClickListener(new OnClickListener()
    	{
    		public void onClick(View arg0) 
    		{
    			try{
    					// This button opens the menu without sending any result extra.
    					Intent openPageMenu = new Intent(TestMiopia.this, MenuTest.class);
    					startActivity(openPageMenu);
    					finish();
    			} catch (Exception  e) {
    	    		System.out.println(e.getMessage());	
    	    		Log.d("Eccezione=", e.getMessage());
    	    	}
    		}
    	});
		
	} //TERMINA IL CREATE
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.activity_main, menu);
	        return super.onCreateOptionsMenu(menu);
	}
		
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	        boolean result=true;
	        switch (item.getItemId()) 
	        {
		        
		        case R.id.link_app:
		        	try{
		        		Intent intent = new Intent(Intent.ACTION_VIEW);
		        		// A market URI needs an app that handles it; if none does, startActivity
		        		// throws and the catch below logs the message instead of letting the menu
		        		// tap crash the activity.
		        		intent.setData(Uri.parse("market://search?q=exampledev&c=apps"));
		        		startActivity(intent);        		
		            } catch (Exception  e)
		            	{
		            	System.out.println(e.getMessage());	
		           		Log.d("Eccezione=", e.getMessage());
		            	}	        	
		            	// Returning true marks the item as handled; any other item id falls to the
		            	// superclass.
		            	result=true;
		            	break;
		            default:
		            	result = super.onOptionsItemSelected(item);
			    }
		    return result;
	}
	
	/**
     * Quando si chiude l'Activity, mostra pubblicità (Abbiamo utilizzato anche Interstitial Ad)
     * 
     */
	@Override
    protected void onDestroy() {
    	// The interstitial is requested only when the activity finishes, not when it is only
    	// recreated, as on rotation. It is built on the application, since this activity is gone,
    	// and onAdLoaded shows it whenever loading completes.
    	super.onDestroy();
    	if (!isFinishing())
    		return;
    	
   	 	// Create an ad.
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(AD_UNIT_ID);

       // Create ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Begin loading your interstitial.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
        mInterstitialAd.loadAd(adRequestBuilder.build());
    
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here with an explicit finish(), so leaving by back also counts
        // as finishing in onDestroy and requests the interstitial.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
}
