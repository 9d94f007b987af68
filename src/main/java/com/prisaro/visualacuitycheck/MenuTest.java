/*
 * Shows the test menu and opens one test screen per button. The first button shows a dialog whose
 * two buttons both start TestIshiara, differing only in the int extra flag_test_ishiara (0 or 1).
 * The other three buttons start their activity directly. Each launch is wrapped so that an
 * exception is printed and logged instead of ending the app. The options menu adds a store search
 * entry, and the back key closes this screen.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** CLASSE MENUTEST CON 4 PULSANTI PER I TEST, RICHIAMA LA CLASSE TESTISHIARA CON LA SCELTA TRA I DUE TIPI DI TEST, OPPURE LE CLASSI
TESTASTIGMATISMO, TESTMIOPIA E TESTACUITAVISIVA A SECONDA DEL PULSANTE SELEZIONATO*/

public class MenuTest extends Activity {

	/**
	 * Set just before each launch from the dialog so that the extra carries the chosen mode;
	 * nothing else in this class reads it.
	 */
	int flag_test_ishiara;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_test);
		
		// The banner is looked up in menu_test and given a default request each time the screen is
		// created.
		AdView mAdView=(AdView)findViewById(R.id.adViewLogin);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		Button btnIshiara = (Button) findViewById(R.id.buttonIshiara);
		btnIshiara.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MenuTest.this);
					builder.setTitle(getResources().getString(
							R.string.Test_Ishiara));
					builder.setMessage(R.string.Test_Ishiara_Info);
					// Not cancellable, so back or a tap outside does not dismiss it; the user
					// leaves only through one of the two buttons.
					builder.setCancelable(false);
					builder.setPositiveButton(R.string.Test_Completo,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// Positive button: mode 0 is sent under the key
									// "flag_test_ishiara", and that key string is the only link to
									// the value on the receiving side.
									flag_test_ishiara = 0;
									Intent openPageIshiara = new Intent(
											MenuTest.this, TestIshiara.class);
									openPageIshiara
											.putExtra("flag_test_ishiara",
													flag_test_ishiara);
									startActivity(openPageIshiara);
								}
							});
					builder.setNegativeButton(R.string.Test_Rapido,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// Negative button: the same launch as above, but with mode 1.
									flag_test_ishiara = 1;
									Intent openPageIshiara = new Intent(
											MenuTest.this, TestIshiara.class);
									openPageIshiara
											.putExtra("flag_test_ishiara",
													flag_test_ishiara);
									startActivity(openPageIshiara);

								}
							});

					AlertDialog alertDialog = builder.create();
					alertDialog.show();

				} catch (Exception e) {
					// An exception while building or showing the dialog stops here, so the menu
					// stays open and no test starts.
					System.out.println(e.getMessage());

					Log.d("Eccezione=", e.getMessage());

				}

			}

		});

		Button btnAstigmatismo = (Button) findViewById(R.id.ButtonAstigmatismo);
		btnAstigmatismo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				try {
					Intent openPageAstigmatismo = new Intent(MenuTest.this,
							TestAstigmatismo.class);
					startActivity(openPageAstigmatismo);
				} catch (Exception e) {
					System.out.println(e.getMessage());

					Log.d("Eccezione=", e.getMessage());

				}

			}

		});
		Button btnMiopia = (Button) findViewById(R.id.ButtonMiopia);
		btnMiopia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				try {
					Intent openPageMiopia = new Intent(MenuTest.this, TestMiopia.class);
					startActivity(openPageMiopia);
				} catch (Exception e) {
					System.out.println(e.getMessage());

					Log.d("Eccezione=", e.getMessage());

				}

			}

		});
		
			Button btnAcuita = (Button) findViewById(R.id.buttonAcuita);
			btnAcuita.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					try {
						Intent openAcuita = new Intent(MenuTest.this, TestAcuitaVisiva.class);
						startActivity(openAcuita);
					} catch (Exception e) {
						System.out.println(e.getMessage());

						Log.d("Eccezione=", e.getMessage());

					}

				}

			});

	}

	/**
	 * Inflates activity_main into the options menu; its link_app item is handled in
	 * onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for link_app, so that event counts as consumed; every other item takes the
		// parent's result.
		boolean retorno = true;
		switch (item.getItemId()) {

		case R.id.link_app:
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Opens a market: search URI; if no app can handle it, startActivity throws, the
				// catch logs it, and the method still returns true.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes this activity and returns true so the default back handling does not also
		// run; other keys go to the parent.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			return true;

		} else {

			return super.onKeyDown(keyCode, event);
		}

	}

}
