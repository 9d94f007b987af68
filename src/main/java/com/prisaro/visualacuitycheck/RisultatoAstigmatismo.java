/*
 * Reads the int extra "astigmatismo" from the launching intent and, only when it is 0, replaces
 * the layout's image and text with the negative outcome. Any other value leaves the image and text
 * from risultato_astigmatismo as they are. The screen is kept on while shown, and an ad is loaded
 * into the banner.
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

/** CLASSE RISULTATOTESTASTIGMATISMO RESTITUISCE L'ESITO DELL'ASTIGMATISMO*/


public class RisultatoAstigmatismo extends Activity {

	protected int astigmatismo;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.risultato_astigmatismo);
		
		AdView mAdView=(AdView)findViewById(R.id.adViewRisultatoAstigmatismo);
		AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		TextView text_ok = (TextView)findViewById(R.id.textViewResultAstigmatismo);
		ImageView image_OK = (ImageView)findViewById(R.id.imageAstigmatismo);
		
		Intent intent=getIntent();
		// getInt yields 0 when the key is absent, so a missing extra shows the same outcome as an
		// explicit 0.
		astigmatismo=intent.getExtras().getInt("astigmatismo");
		
	
		
		// There is no else branch: values such as 1 or 2 keep the layout's default content, so the
		// user sees that layout for any nonzero result.
		if (astigmatismo==0){
			
			image_OK.setImageResource(R.drawable.ko_verde_rosso);
			text_ok.setText(R.string.Astigmatico);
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
	 * Back closes this screen and returns to the activity that started it, and the key is
	 * consumed.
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
