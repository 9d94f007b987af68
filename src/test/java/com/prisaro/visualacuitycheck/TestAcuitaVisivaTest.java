/*
 * Plays the acuity test from the menu with chosen right and wrong answers. It checks the score
 * text and image that the result screen shows, using Schermi to walk the screens and feed the
 * recognizer.
 */
package com.prisaro.visualacuitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestAcuitaVisivaTest {

	/**
	 * Must list the letters in the same order as TestAcuitaVisiva adds its images.
	 */
	private static final String[] LETTERE = { "E", "F", "P", "T", "O", "Z", "L", "D", "C", "H" };

	private static TestAcuitaVisiva apriDalMenu() throws Exception {
		Activity menu = Schermi.avvia();
		menu.findViewById(R.id.buttonAcuita).performClick();
		TestAcuitaVisiva test = Schermi.segui(menu, TestAcuitaVisiva.class);
		assertEquals(R.drawable.acuita_1, Schermi.immagine(test, R.id.imageAcuita));
		return test;
	}

	/** Gives one answer per image, each image's letter when right, and opens the result. */
	private static RisultatoAcuita rispondi(TestAcuitaVisiva test, boolean... giuste) {
		for (int i = 0; i < giuste.length; i++) {
			assertFalse(test.isFinishing());
			// "ehm" never matches, so the right letter is found only as a later candidate. The
			// lower case shows that case is ignored, and "X" matches no letter.
			Schermi.rispondi(test, Activity.RESULT_OK, "ehm", giuste[i] ? LETTERE[i].toLowerCase() : "X");
		}
		// After the tenth answer the test must have finished itself.
		assertTrue(test.isFinishing());
		return Schermi.segui(test, RisultatoAcuita.class);
	}

	private static void assertEsito(RisultatoAcuita risultato, String testo, int immagine) {
		assertEquals(testo, ((TextView) risultato.findViewById(R.id.textViewResultAcuita)).getText().toString());
		assertEquals(immagine, Schermi.immagine(risultato, R.id.imageAcuita));
	}

	@Test
	public void tenRightAnswersGiveTenTenths() throws Exception {
		TestAcuitaVisiva test = apriDalMenu();
		// A cancelled recognition keeps the image and counts nothing.
		Schermi.rispondi(test, Activity.RESULT_CANCELED, "E");
		assertEquals(R.drawable.acuita_1, Schermi.immagine(test, R.id.imageAcuita));
		assertEsito(rispondi(test, true, true, true, true, true, true, true, true, true, true), "10/10", R.drawable.ok);
	}

	@Test
	public void wrongAnswersLowerTheScore() throws Exception {
		// Three false answers leave 7 of 10, shown as "7/10" with ko_verde_rosso.
		assertEsito(rispondi(apriDalMenu(), true, false, true, true, false, true, true, false, true, true),
				"7/10", R.drawable.ko_verde_rosso);
	}
}
