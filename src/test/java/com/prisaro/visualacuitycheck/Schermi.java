/*
 * Drives screens the way a user reaches them. avvia opens the launcher activity, and segui follows
 * the intent a screen started. rispondi feeds a made-up recognizer result through the lifecycle a
 * phone goes through. apri is the one place where controllers are built and stored. So rispondi
 * works only on screens opened through apri, avvia or segui.
 */
package com.prisaro.visualacuitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Walks the app as a user does: from the launcher intent, from screen to screen, and through the recognizer. */
final class Schermi {

	/** The controller of each screen that apri opened, to stop and start it as the phone does. */
	private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

	private Schermi() {
	}

	/** Opens the activity that the manifest's launcher intent names. */
	static Activity avvia() throws ClassNotFoundException {
		// If the manifest names no launcher activity, this is null and avvia throws a
		// NullPointerException.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.prisaro.visualacuitycheck");
		return apri(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
	}

	static <T extends Activity> T apri(Class<T> screen, Intent intent) {
		// setup runs create, start, postCreate and resume and makes the window visible, so the
		// screen is ready for clicks.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/** Opens the screen that the given one started last, after checking that it is the expected one. */
	static <T extends Activity> T segui(Activity from, Class<T> expected) {
		// Idling first runs any work the last click posted, so its startActivity has been
		// recorded.
		shadowOf(Looper.getMainLooper()).idle();
		// This takes the intent off the screen's recorded queue. If nothing was started it is null
		// and the next line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return apri(expected, next);
	}

	/**
	 * Presses the microphone, then hands the recognizer's result to the screen as a phone would: the
	 * recognizer covers the whole screen, so the screen stops, and starts again before the result comes.
	 */
	static Intent rispondi(Activity test, int resultCode, String... candidates) {
		test.findViewById(R.id.imageButtonMicrofono).performClick();
		// No recognizer runs; only the intent the screen asked to start for a result is recorded.
		IntentForResult recognizer = shadowOf(test).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.getAction());
		Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(candidates)));
		// The order matters: the result is delivered after restart and before resume, as on a
		// phone.
		ActivityController<?> controller = controllers.get(test).pause().stop().restart();
		shadowOf(test).receiveResult(recognizer.intent, resultCode, data);
		controller.resume();
		// The recognizer intent is returned so callers can check its extras, such as the prompt.
		return recognizer.intent;
	}

	/** Checks that the screen's instructions can't be cancelled and carry this title, then dismisses them with OK. */
	static void istruzioni(Activity test, int titolo) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(test.getString(titolo), shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dismissal take effect before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	static int immagine(Activity screen, int id) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so callers can
		// compare it with an R.drawable value.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
