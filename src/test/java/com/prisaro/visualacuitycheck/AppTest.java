/*
 * Checks what all screens share, under Robolectric. The launcher opens the menu with its four test
 * buttons and a banner. The link_app menu item starts a market VIEW intent. Back finishes every
 * screen. Only closing the Ishihara and myopia tests sets their interstitial field; recreating
 * them does not. Screens are built straight from CON_DATI rather than reached through the menu,
 * except in the first test, which uses Schermi.avvia.
 */
package com.prisaro.visualacuitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Gives each screen opened directly an intent carrying flag_test_ishiara 0. This is the value
	 * the complete Ishihara test is opened with.
	 */
	private static final Intent CON_DATI = new Intent().putExtra("flag_test_ishiara", 0);

	@Test
	public void launcherOpensMenuWithFourTestsAndBanner() throws Exception {
		Activity menu = Schermi.avvia();
		assertTrue(menu instanceof MenuTest);
		assertTrue(menu.findViewById(R.id.adViewLogin) instanceof AdView);
		assertEquals(menu.getString(R.string.Bottone_Ishiara), ((Button) menu.findViewById(R.id.buttonIshiara)).getText());
		assertEquals(menu.getString(R.string.Bottone_Astigmatismo), ((Button) menu.findViewById(R.id.ButtonAstigmatismo)).getText());
		assertEquals(menu.getString(R.string.Bottone_Miopia), ((Button) menu.findViewById(R.id.ButtonMiopia)).getText());
		assertEquals(menu.getString(R.string.Bottone_Acuita), ((Button) menu.findViewById(R.id.buttonAcuita)).getText());
	}

	@Test
	public void otherAppsOpensTheMarketAndTheScreenStaysWithOrWithoutAStore() {
		Class<?>[] screens = { MenuTest.class, TestIshiara.class, TestMiopia.class, RisultatoIshiara.class,
				RisultatoMiopia.class, RisultatoAstigmatismo.class, RisultatoAcuita.class };
		for (Class<?> screen : screens) {
			Activity activity = Schermi.apri(screen.asSubclass(Activity.class), CON_DATI);
			assertTrue(shadowOf(activity).clickMenuItem(R.id.link_app));
			// getNextStartedActivity takes the intent off the recorded queue, so each screen's
			// check sees only its own click.
			Intent market = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals("market", market.getData().getScheme());
			assertFalse(activity.isFinishing());
		}
		// No app on the device handles the market URI: the error is only logged.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity menu = Schermi.apri(MenuTest.class, CON_DATI);
		assertTrue(shadowOf(menu).clickMenuItem(R.id.link_app));
		// Nothing was recorded because the start failed, yet the screen stays open.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	/** Back closes each screen; closing the Ishihara and myopia tests loads their interstitial through the stand-in. */
	@Test
	public void backClosesEachScreen() {
		Class<?>[] screens = { MenuTest.class, TestIshiara.class, TestMiopia.class, TestAstigmatismo.class,
				TestAcuitaVisiva.class, RisultatoIshiara.class, RisultatoMiopia.class, RisultatoAstigmatismo.class,
				RisultatoAcuita.class };
		for (Class<?> screen : screens) {
			ActivityController<? extends Activity> controller =
					Robolectric.buildActivity(screen.asSubclass(Activity.class), CON_DATI).setup();
			Activity activity = controller.get();
			// Both key events are needed: Activity tracks Back on key down and acts on it when the
			// key comes up.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(screen.getSimpleName(), activity.isFinishing());
			// Destroying each screen before building the next keeps its onDestroy work inside this
			// iteration.
			controller.destroy();
		}
	}

	/** Closing the Ishihara or myopia test requests an interstitial; a rotation, which only recreates the screen, requests none. */
	@Test
	public void onlyClosingATestRequestsAnInterstitial() {
		for (Class<?> screen : new Class<?>[] { TestIshiara.class, TestMiopia.class }) {
			ActivityController<? extends Activity> controller =
					Robolectric.buildActivity(screen.asSubclass(Activity.class), CON_DATI).setup();
			Activity ruotata = controller.get();
			// recreate destroys the first instance, as a rotation does, and builds a new one. From
			// here on controller.get returns the new instance, while ruotata still points at the
			// old one.
			controller.recreate();
			// The field is read by reflection under the name mInterstitialAd, so renaming it in
			// the activities breaks this check.
			assertNull(screen.getSimpleName(), ReflectionHelpers.getField(ruotata, "mInterstitialAd"));
			controller.get().finish();
			controller.destroy();
			assertNotNull(screen.getSimpleName(), ReflectionHelpers.getField(controller.get(), "mInterstitialAd"));
		}
	}
}
