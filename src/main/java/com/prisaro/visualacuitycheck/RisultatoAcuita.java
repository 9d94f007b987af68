/*
 * Shows the visual acuity result passed in by the launching screen as the int extra "diottrie".
 * The value is printed as a score out of ten and picks one of two images. The screen stays on, a
 * banner ad is loaded, and the options menu and back key work as on the other result screens.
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

public class RisultatoAcuita extends Activity {

	/**
	 * Read once in onCreate; it is only compared with 10 and shown.
	 */
	protected int diottrie; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.risultato_acuita_visiva);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AdView mAdView=(AdView)findViewById(R.id.adViewRisultatoAcuita);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		TextView text_ok = (TextView) findViewById(R.id.textViewResultAcuita);
		ImageView image_OK = (ImageView) findViewById(R.id.imageAcuita);

		Intent intent=getIntent();
		// getInt returns 0 when the key is missing, which then shows as 0/10 with the second
		// image.
		diottrie = intent.getExtras().getInt("diottrie");


		// Ten or more counts as a pass: 10 gives the ok image and "10/10", and 7 gives the other
		// image and "7/10". Higher values are printed as they are, so 12 shows "12/10".
		if (diottrie >= 10) {

			image_OK.setImageResource(R.drawable.ok);
			text_ok.setText(String.valueOf(diottrie)+"/"+"10");

		}else {

			image_OK.setImageResource(R.drawable.ko_verde_rosso);
			text_ok.setText(String.valueOf(diottrie)+"/"+"10");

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
