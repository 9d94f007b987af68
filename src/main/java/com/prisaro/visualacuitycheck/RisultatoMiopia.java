/*
 * Shows the result of the red-green test from the int extra ris_rosso_verde. Values 0 and 1 each
 * set the same negative image with a different text string. Any other value leaves the content of
 * risultato_miopia as it is. The screen stays on and a banner ad is loaded.
 */
package com.prisaro.visualacuitycheck;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RisultatoMiopia extends Activity {

	/**
	 * Read only in onCreate; 0 and 1 are the only values that change the views.
	 */
	protected int ris_rosso_verde;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.risultato_miopia);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		TextView text_ok = (TextView)findViewById(R.id.textViewResultMiopia);
		ImageView image_OK = (ImageView)findViewById(R.id.imageViewMiopia);
		
		
		AdView mAdView=(AdView)findViewById(R.id.adViewRisultatoMiopia);
		AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
		Intent intent=getIntent();
		// A missing key reads as 0, which takes the first branch.
		ris_rosso_verde=intent.getExtras().getInt("ris_rosso_verde");
		
		// For example, 0 shows the Miope string, 1 shows the Ipermetrope string, and 2 or -1
		// change nothing.
		if (ris_rosso_verde==0){
			
			image_OK.setImageResource(R.drawable.ko_verde_rosso);
			text_ok.setText(R.string.Miope);
		
		}else if (ris_rosso_verde==1){
			
			image_OK.setImageResource(R.drawable.ko_verde_rosso);
			text_ok.setText(R.string.Ipermetrope);
			
		}
		
		
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		boolean retorno = true;
		switch (item.getItemId()) {

		case R.id.link_app:
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://search?q=gfsm&c=apps"));
				startActivity(intent);
			} catch (Exception e) {
				System.out.println(e.getMessage());
				Log.d("Eccezione=", e.getMessage());
			}
			break;

		default:
			retorno = super.onOptionsItemSelected(item);
		}
		return retorno;
	}

	/**
	 * Back finishes this screen; other keys go to Activity's default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
