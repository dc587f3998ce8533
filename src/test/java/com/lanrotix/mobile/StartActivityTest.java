/*
 * Checks StartActivity on first and second launch: first a three-page guide whose start button
 * leads to HomeActivity, then a launch with the guide hidden and the splash image shown, going
 * straight home.
 */
package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

public class StartActivityTest extends AppTest {

	@Test
	public void j01_firstLaunchShowsGuideThenHome_secondLaunchGoesStraightHome() {
		// Nulled so the later non-empty check shows that this launch fetched the card list.
		MyApp.cashCardList = null;
		StartActivity first = open(StartActivity.class, null);
		ViewPager guide = (ViewPager) first.findViewById(R.id.mystart);
		assertEquals(3, guide.getAdapter().getCount());
		guide.setCurrentItem(2, false);
		idle();
		View button = null;
		// ViewPager holds several page views at once, each with its own start button; the loop
		// keeps the last visible one and clicks it.
		for (int i = 0; i < guide.getChildCount(); i++) {
			View b = guide.getChildAt(i).findViewById(R.id.welcomeimage_start);
			if (b.getVisibility() == View.VISIBLE) {
				button = b;
			}
		}
		button.performClick();
		idle();
		assertEquals(HomeActivity.class.getName(), nextStarted(first));
		assertTrue(first.isFinishing());
		// StartTask 取回了号卡列表
		assertFalse(MyApp.cashCardList.isEmpty());

		StartActivity second = open(StartActivity.class, null);
		assertEquals(View.GONE, second.findViewById(R.id.mystart).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.mystartImage).getVisibility());
		assertEquals(HomeActivity.class.getName(), nextStarted(second));
	}
}
