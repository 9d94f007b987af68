/*
 * Opens the red-green myopia test from the menu and clears its instructions. It then presses one
 * of three buttons. The first two open RisultatoMiopia with the myopic or the hyperopic text, and
 * the third returns to the menu. Every press finishes the test.
 */
package com.prisaro.visualacuitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestMiopiaTest {

	/** Opens the myopia test from the menu and dismisses its instructions with OK. */
	private TestMiopia apriDalMenu() throws Exception {
		Activity menu = Schermi.avvia();
		menu.findViewById(R.id.ButtonMiopia).performClick();
		TestMiopia test = Schermi.segui(menu, TestMiopia.class);
		Schermi.istruzioni(test, R.string.Test_Miopia);
		return test;
	}

	/**
	 * Both outcomes show the same ko_verde_rosso image, so only the text tells them apart.
	 */
	private static void assertEsito(TestMiopia test, int bottone, int testo) {
		test.findViewById(bottone).performClick();
		assertTrue(test.isFinishing());
		RisultatoMiopia risultato = Schermi.segui(test, RisultatoMiopia.class);
		assertEquals(test.getString(testo), ((TextView) risultato.findViewById(R.id.textViewResultMiopia)).getText().toString());
		assertEquals(R.drawable.ko_verde_rosso, Schermi.immagine(risultato, R.id.imageViewMiopia));
	}

	@Test
	public void sharperOnRedMeansMyopic() throws Exception {
		assertEsito(apriDalMenu(), R.id.button1_miopia, R.string.Miope);
	}

	@Test
	public void sharperOnGreenMeansHyperopic() throws Exception {
		assertEsito(apriDalMenu(), R.id.button2_miopia, R.string.Ipermetrope);
	}

	@Test
	public void bothAlikeGoesBackToTheMenu() throws Exception {
		TestMiopia test = apriDalMenu();
		test.findViewById(R.id.button3_miopia).performClick();
		assertTrue(test.isFinishing());
		// No result screen is involved: segui fails unless the next started screen is MenuTest.
		Schermi.segui(test, MenuTest.class);
	}
}
