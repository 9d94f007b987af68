/*
 * Plays the Ishihara colour test from the menu through its non-cancellable choice dialog. The
 * positive button opens the complete test and the negative button the rapid one. Plates are then
 * answered one by one through Schermi.rispondi, and the result screen's text and image are
 * checked. Other tests cover a tie fed straight into RisultatoIshiara, answers the screen ignores,
 * recognizer errors, and a lost network that sends the user back to the menu.
 */
package com.prisaro.visualacuitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestIshiaraTest {

	/** The first number of each plate of the complete test, then "0" for the four neutral plates. */
	private static final String[] COMPLETO_GIUSTO = { "12", "8", "6", "29", "57", "5", "3", "15", "74", "2", "6",
			"97", "45", "5", "7", "16", "73", "0", "0", "0", "0" };

	/**
	 * button is a DialogInterface button constant: BUTTON_POSITIVE chooses the complete test and
	 * BUTTON_NEGATIVE the rapid one, as the flag checks below show.
	 */
	private TestIshiara apriDalMenu(int button) throws Exception {
		Activity menu = Schermi.avvia();
		menu.findViewById(R.id.buttonIshiara).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(menu.getString(R.string.Test_Ishiara), shadowOf(dialog).getTitle());
		assertEquals(menu.getString(R.string.Test_Ishiara_Info), shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		TestIshiara test = Schermi.segui(menu, TestIshiara.class);
		// Both kinds of test start on the i12 plate.
		assertEquals(R.drawable.i12, Schermi.immagine(test, R.id.imageIshiara));
		return test;
	}

	/** Answers every plate in turn, checking that each answer shows in the custom toast, and opens the result. */
	private RisultatoIshiara rispondiATutte(TestIshiara test, String... risposte) {
		for (String risposta : risposte) {
			assertFalse(test.isFinishing());
			// Each answer is the only candidate, so it is what the screen reads as the number.
			Intent recognizer = Schermi.rispondi(test, Activity.RESULT_OK, risposta);
			assertEquals(test.getString(R.string.CosaVedi), recognizer.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
			// The screen echoes the recognized number in a toast built from its own layout.
			assertEquals(risposta, testoDelToast());
		}
		// Giving as many answers as there are plates is what makes the test finish after the last
		// one.
		assertTrue(test.isFinishing());
		return Schermi.segui(test, RisultatoIshiara.class);
	}

	private static String testoDelToast() {
		// The toast has a custom view, so its text is read from textViewToast inside it. Plain
		// text toasts, as in the error checks below, are read with getTextOfLatestToast.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textViewToast)).getText().toString();
	}

	private static void assertEsito(RisultatoIshiara risultato, int testo, int immagine) {
		TextView text = (TextView) risultato.findViewById(R.id.textViewResult);
		// Both the text and the image must be visible; a tie hides them, as aTieShowsNoOutcome
		// checks.
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals(risultato.getString(testo), text.getText().toString());
		assertEquals(View.VISIBLE, risultato.findViewById(R.id.imageViewOK).getVisibility());
		assertEquals(immagine, Schermi.immagine(risultato, R.id.imageViewOK));
	}

	@Test
	public void completeTestWalksTwentyOnePlatesToTheNormalResult() throws Exception {
		TestIshiara test = apriDalMenu(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, test.getIntent().getIntExtra("flag_test_ishiara", -1));
		assertEsito(rispondiATutte(test, COMPLETO_GIUSTO), R.string.ris_ok, R.drawable.ok);
	}

	@Test
	public void rapidTestWalksSevenPlatesAndCountsRedGreen() throws Exception {
		TestIshiara test = apriDalMenu(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, test.getIntent().getIntExtra("flag_test_ishiara", -1));
		// 12 is right; 3, 5 and the neutral plates' 5 and 2 are red-green; a spoken 0 matches neither number.
		assertEsito(rispondiATutte(test, "12", "3", "5", "0", "0", "5", "2"), R.string.ris_RV, R.drawable.ko_verde_rosso);
	}

	@Test
	public void readingNoPlateGivesTheAllColoursResult() throws Exception {
		TestIshiara test = apriDalMenu(DialogInterface.BUTTON_POSITIVE);
		// A zero for every plate means the complete test never reads a plate right, which gives
		// the all-colours outcome.
		String[] zeri = new String[COMPLETO_GIUSTO.length];
		java.util.Arrays.fill(zeri, "0");
		assertEsito(rispondiATutte(test, zeri), R.string.ris_ALL, R.drawable.ko_all);
	}

	@Test
	public void aTieShowsNoOutcome() {
		// The result screen is opened straight with its counts. 4 right and 4 red-green tie for
		// first place, so neither outcome is shown.
		RisultatoIshiara risultato = Schermi.apri(RisultatoIshiara.class,
				new Intent().putExtra("cont_ok", 4).putExtra("cont_rv", 4).putExtra("cont_all", 1));
		assertEquals(View.INVISIBLE, risultato.findViewById(R.id.textViewResult).getVisibility());
		assertEquals(View.INVISIBLE, risultato.findViewById(R.id.imageViewOK).getVisibility());
	}

	@Test
	public void answersWithoutANumberAndRecognizerErrorsKeepThePlate() throws Exception {
		TestIshiara test = apriDalMenu(DialogInterface.BUTTON_POSITIVE);
		// Neither candidate is a number, so no toast appears and the plate stays.
		Schermi.rispondi(test, Activity.RESULT_OK, "dodici", "twelve");
		assertNull(ShadowToast.getLatestToast());
		// Recognizer errors show plain text toasts and also keep the plate.
		Schermi.rispondi(test, RecognizerIntent.RESULT_NO_MATCH);
		assertEquals("NO MATCH Error", ShadowToast.getTextOfLatestToast());
		Schermi.rispondi(test, RecognizerIntent.RESULT_AUDIO_ERROR);
		assertEquals("Audio Error", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.i12, Schermi.immagine(test, R.id.imageIshiara));
		// The first candidate that is a number is the answer.
		Schermi.rispondi(test, Activity.RESULT_OK, "otto", "8", "3");
		assertEquals("8", testoDelToast());
		assertEquals(R.drawable.i8, Schermi.immagine(test, R.id.imageIshiara));
	}

	@Test
	public void withoutNetworkTheMicrophoneLeadsBackToTheMenu() throws Exception {
		TestIshiara test = apriDalMenu(DialogInterface.BUTTON_POSITIVE);
		ConnectivityManager cm = (ConnectivityManager) test.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the screen treat the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		test.findViewById(R.id.imageButtonMicrofono).performClick();
		// peek leaves the queue untouched; null shows that the recognizer was never started.
		assertNull(shadowOf(test).peekNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(test.getString(R.string.NoReteTitolo), shadowOf(dialog).getTitle());
		assertEquals(test.getString(R.string.NoRete), shadowOf(dialog).getMessage());
		// OK on the no-network dialog opens the menu and finishes the test.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Schermi.segui(test, MenuTest.class);
		assertTrue(test.isFinishing());
	}
}
