/*
 * Runs the astigmatism test on a single screen. onCreate shows an instructions dialog that only
 * its OK button closes. It then wires the two answer buttons through apriRisultatoDa. Each button
 * hands a fixed outcome to RisultatoAstigmatismo and ends this screen. No state is kept between
 * clicks; the chosen button alone decides the outcome.
 */
package com.prisaro.visualacuitycheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Shows an instruction dialog, then the chart of lines and two buttons, which open
 * RisultatoAstigmatismo with "astigmatismo" set to 0 (some lines darker) or 1 (all alike).
 */
public class TestAstigmatismo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_astigmatismo);

		//Evita che lo schermo si vada in stop durante il test
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AlertDialog.Builder builder = new AlertDialog.Builder(TestAstigmatismo.this);
		builder.setTitle(getResources().getString(R.string.Test_Astigmatismo));
		builder.setMessage(R.string.Test_Astigmatismo_Info);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.OK,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
		builder.create().show();

		// Button one passes 0, which the result screen shows as astigmatic; button two passes 1.
		apriRisultatoDa(R.id.button1_astigmatismo, 0);
		apriRisultatoDa(R.id.button2_astigmatismo, 1);
	}

	/**
	 * The button with this id opens RisultatoAstigmatismo with the given outcome and closes the test.
	 */
	private void apriRisultatoDa(int id_bottone, final int astigmatismo) {
		Button bottone = (Button) findViewById(id_bottone);
		bottone.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0)
			{
				try{
					Intent openPageRisultato = new Intent(TestAstigmatismo.this, RisultatoAstigmatismo.class);
					openPageRisultato.putExtra("astigmatismo", astigmatismo);
					startActivity(openPageRisultato);
					// finish() takes the test off the back stack, so Back on the result screen
					// does not come back here.
					finish();
				} catch (Exception  e) {
					System.out.println(e.getMessage());
					Log.d("Eccezione=", e.getMessage());
				}
			}
		});
	}
}
