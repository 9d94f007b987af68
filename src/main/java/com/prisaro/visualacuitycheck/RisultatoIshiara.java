/*
 * Picks the outcome of the plate test from three counts passed as the int extras cont_ok, cont_rv
 * and cont_all. Each count is compared with the other two, and the strictly largest one decides
 * which image and text are made visible and filled in. Keeping the screen on and loading the
 * banner ad happen before the counts are read.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** CLASSE RISULTATOISHIARA CHE RESTITUISCE L'ESITO DEL TEST ISHIARA BASATO SULL'ESITO DELLE RISPOSTE, DALLA 
 * CLASSE TESTISHIARA VENGONO PASSATI I PARAMETRI DEL TEST SOTTOFORMA DI INT */

public class RisultatoIshiara extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.risultato_ishiara);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Intent intent=getIntent();
		
		AdView mAdView=(AdView)findViewById(R.id.adViewRisultatoIshiara);
		AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
		// A missing key reads as 0, so only the counts that were actually sent compete.
		int ris_ok=intent.getExtras().getInt("cont_ok");
		int ris_rv=intent.getExtras().getInt("cont_rv");
		int ris_all=intent.getExtras().getInt("cont_all");
		
		TextView text_ok = (TextView)findViewById(R.id.textViewResult);
		ImageView image_OK = (ImageView)findViewById(R.id.imageViewOK);
		
		//IN BASE ALL'ESITO DEL TEST CARICO LO STILE DELLA PAGINA
		
		if (ris_ok>ris_rv && ris_ok>ris_all){
			// Reached only when cont_ok strictly beats both others, for example ok=5, rv=3, all=2.
			text_ok.setVisibility(View.VISIBLE);
			image_OK.setVisibility(View.VISIBLE);
			image_OK.setImageResource(R.drawable.ok);
			text_ok.setText(R.string.ris_ok);
		}
		
		// The three conditions exclude each other because each needs a strict maximum, so at most
		// one branch changes the views.
		if (ris_rv>ris_ok && ris_rv>ris_all){
			text_ok.setVisibility(View.VISIBLE);
			image_OK.setVisibility(View.VISIBLE);
			image_OK.setImageResource(R.drawable.ko_verde_rosso);
			text_ok.setText(R.string.ris_RV);
		}
		
		// On a tie for the highest count, for example ok=4, rv=4, all=1, no branch runs, and the
		// text and image keep the visibility and content set in the layout.
		if (ris_all>ris_rv && ris_all>ris_ok){
			text_ok.setVisibility(View.VISIBLE);
			image_OK.setVisibility(View.VISIBLE);
			image_OK.setImageResource(R.drawable.ko_all);
			text_ok.setText(R.string.ris_ALL);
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
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			return true;

		} else {

			return super.onKeyDown(keyCode, event);
		}

	}
}
