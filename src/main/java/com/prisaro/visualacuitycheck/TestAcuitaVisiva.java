/*
 * Runs the letter-chart acuity test. onCreate fills a fixed list of ten letter and image pairs and
 * shows the first. The microphone button asks the speech recognizer for an answer with
 * startActivityForResult. onActivityResult scores each answer against the image on screen and
 * moves on. After the tenth image it opens the result screen and finishes. The int fields
 * indice_immagini and cont_corretti carry the state between these calls and start at 0 by Java's
 * default.
 */
package com.prisaro.visualacuitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the test images one at a time and checks each spoken answer against the image's letter
 * through the speech recognizer. After the last image it passes the number of right answers to
 * RisultatoAcuita as "diottrie".
 */
public class TestAcuitaVisiva extends Activity {

	ArrayList<ImmaginiAcuita> arr_acuita;
	ImageView img;
	/**
	 * indice_immagini is the position in arr_acuita of the image on screen, from 0 up to the
	 * list's size. cont_corretti counts the images answered right, at most one per image.
	 */
	int indice_immagini, cont_corretti;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_acuita_visiva);

		//Evita che lo schermo si vada in stop durante il test
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Images are shown in the order they are added. The list's size sets both how many answers
		// are asked and the highest score passed on.
		arr_acuita = new ArrayList<ImmaginiAcuita>();
		arr_acuita.add(new ImmaginiAcuita("E", R.drawable.acuita_1));
		arr_acuita.add(new ImmaginiAcuita("F", R.drawable.acuita_2));
		arr_acuita.add(new ImmaginiAcuita("P", R.drawable.acuita_3));
		arr_acuita.add(new ImmaginiAcuita("T", R.drawable.acuita_4));
		arr_acuita.add(new ImmaginiAcuita("O", R.drawable.acuita_5));
		arr_acuita.add(new ImmaginiAcuita("Z", R.drawable.acuita_6));
		arr_acuita.add(new ImmaginiAcuita("L", R.drawable.acuita_7));
		arr_acuita.add(new ImmaginiAcuita("D", R.drawable.acuita_8));
		arr_acuita.add(new ImmaginiAcuita("C", R.drawable.acuita_9));
		arr_acuita.add(new ImmaginiAcuita("H", R.drawable.acuita_10));

		img = (ImageView) findViewById(R.id.imageAcuita);
		img.setImageResource(arr_acuita.get(indice_immagini).getimg());

		ImageButton button_start = (ImageButton) findViewById(R.id.imageButtonMicrofono);
		button_start.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				try{
					Intent intentRiconoscimentoVocale = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intentRiconoscimentoVocale.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
					// Any of up to five candidates may match, so a right letter counts even when
					// it is not the recognizer's first guess.
					intentRiconoscimentoVocale.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
					intentRiconoscimentoVocale.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 1000);
					intentRiconoscimentoVocale.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.QualeLettera));
					startActivityForResult(intentRiconoscimentoVocale, 0);
				}
				catch (Exception  e)
				{
					// A failure to start the recognizer is only logged; the same image stays and
					// the score is unchanged.
					System.out.println(e.getMessage());
					Log.d("Eccezione=", e.getMessage());
				}
			}
		});
	}

	/**
	 * Metodo che gestisce la risposta del riconoscimento vocale: on RESULT_OK the answer is right
	 * when a candidate equals the image's letter, and the next image follows either way.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, such as a cancel, changes nothing, so the same image is asked
		// again.
		if( resultCode == RESULT_OK )
		{
			String corretto = arr_acuita.get(indice_immagini).get_s_corretto();
			for (String r : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS))
			{
				// Case is ignored, so a spoken "e" matches "E". The break stops at the first
				// match, so candidates "e" and "E" together still add only 1.
				if (r.equalsIgnoreCase(corretto)) {
					cont_corretti++;
					break;
				}
			}

			// The index moves on whether the answer was right or wrong.
			indice_immagini++;
			if (indice_immagini < arr_acuita.size()) {
				img.setImageResource(arr_acuita.get(indice_immagini).getimg());
			}
			else // Dopo l'ultima immagine, vede i risultati del Test
			{
				Intent openPageRisultato = new Intent(TestAcuitaVisiva.this, RisultatoAcuita.class);
				openPageRisultato.putExtra("diottrie", cont_corretti);
				startActivity(openPageRisultato);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
