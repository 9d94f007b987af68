/*
 * Goes from the menu through the instructions dialog to the astigmatism result for each of the two
 * buttons. It then checks the text and image that the result shows.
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
public class TestAstigmatismoTest {

	/** From the menu through the instructions to the result that the given button opens. */
	private static RisultatoAstigmatismo rispondi(int bottone) throws Exception {
		Activity menu = Schermi.avvia();
		menu.findViewById(R.id.ButtonAstigmatismo).performClick();
		TestAstigmatismo test = Schermi.segui(menu, TestAstigmatismo.class);
		Schermi.istruzioni(test, R.string.Test_Astigmatismo);
		test.findViewById(bottone).performClick();
		// The test screen must finish itself as soon as a button is pressed.
		assertTrue(test.isFinishing());
		return Schermi.segui(test, RisultatoAstigmatismo.class);
	}

	private static void assertEsito(RisultatoAstigmatismo risultato, int testo, int immagine) {
		TextView text = (TextView) risultato.findViewById(R.id.textViewResultAstigmatismo);
		assertEquals(risultato.getString(testo), text.getText().toString());
		assertEquals(immagine, Schermi.immagine(risultato, R.id.imageAstigmatismo));
	}

	@Test
	public void darkerLinesMeanAstigmatism() throws Exception {
		// Button one leads to the astigmatic text with ko_verde_rosso; button two leads to the
		// non-astigmatic text with ok.
		assertEsito(rispondi(R.id.button1_astigmatismo), R.string.Astigmatico, R.drawable.ko_verde_rosso);
	}

	@Test
	public void allLinesAlikeShowTheLayoutsOwnResult() throws Exception {
		assertEsito(rispondi(R.id.button2_astigmatismo), R.string.NonAstigmatico, R.drawable.ok);
	}
}
