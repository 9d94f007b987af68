/*
 * Starts the launcher screen through Schermi.avvia and lets the main looper run its queued work.
 * It then walks the view tree to print the visible text. Finally it draws the window into a bitmap
 * and writes it out as a PNG, which needs the NATIVE graphics mode to hold real pixels.
 */
package com.prisaro.visualacuitycheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the app from the manifest's launcher intent, prints the words on its screen and
 * saves a picture of it to target/start.png. It checks nothing, so the ordinary test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity activity = Schermi.avvia();
		// Idling first lets layout and posted tasks finish, so the decor view has a size before
		// the bitmap is made from it.
		shadowOf(Looper.getMainLooper()).idle();

		View decor = activity.getWindow().getDecorView();
		printWords(decor);
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/start.png");
	}

	private static void printWords(View view) {
		// Buttons are TextViews, so their labels print too; hidden views and views with empty text
		// are skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printWords(group.getChildAt(i));
			}
		}
	}
}
