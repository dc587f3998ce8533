/*
 * Walks the app from its launcher Activity through the three guide pages into HomeActivity and
 * then through its four tabs, calling show after each step. show prints the visible texts of the
 * window through the inherited texts helper. It then renders the decor view into a fixed 480 by
 * 800 bitmap and saves it as a PNG named after the step. Every step calls idle first, so work
 * posted to the main looper has run before the screen is read.
 */
package com.lanrotix.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README: mvn -B test -Dtest=AppStart): runs the backend replacement in-process, starts the
 * launcher Activity, follows the guide to HomeActivity and each of its tabs, prints each screen's visible texts
 * and saves a PNG of each under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.lanrotix.mobile");
		Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
		ViewPager guide = (ViewPager) start.findViewById(R.id.mystart);
		for (int i = 0; i < 3; i++) {
			guide.setCurrentItem(i, false);
			idle();
			show(start, "guide" + (i + 1));
		}
		// The ViewPager keeps several pages as children at once, so the loop keeps the last child
		// whose welcomeimage_start is VISIBLE rather than simply taking the current page.
		View button = null;
		for (int i = 0; i < guide.getChildCount(); i++) {
			View b = guide.getChildAt(i).findViewById(R.id.welcomeimage_start);
			if (b.getVisibility() == View.VISIBLE) {
				button = b;
			}
		}
		button.performClick();
		idle();
		// Robolectric only records the Intent a click starts. HomeActivity is therefore built by
		// hand from that recorded Intent, so it receives exactly what StartActivity sent.
		Intent next = shadowOf(start).getNextStartedActivity();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		for (int tab = 0; tab < 4; tab++) {
			home.getTabHost().setCurrentTab(tab);
			idle();
			show(home, "home_tab" + tab);
		}
	}

	private static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
		System.out.print(texts(root).replaceAll("(?m)^\\s*\n", ""));
		// The view is measured and laid out with EXACTLY specs of the bitmap's size before
		// drawing, so the picture fills all 480 by 800 pixels whatever size the test window had.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
