/*
 * Robolectric tests of the intro. The manifest's launcher opens MainActivity, and Screen3's Start
 * button opens GalleryList, finishes the intro and sets GlobalApplication.splashflag, but only
 * once Common.download_flag is true.
 */
package com.eldelin.shakenshare;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	/** Starts the app as the launcher does, from the manifest. */
	static MainActivity launch() {
		// Cleared so the test does not depend on an earlier value; MainActivity's onCreate sets it
		// again.
		Common.download_flag = false;
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.eldelin.shakenshare");
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	@Test
	public void startPagesToScreen3AndOpensTheGallery() {
		MainActivity intro = launch();
		assertSame(RuntimeEnvironment.getApplication(), GlobalApplication.get());
		ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
		assertEquals(0, pager.getCurrentItem());
		assertNotNull(intro.findViewById(R.id.footer));

		pager.setCurrentItem(1);
		assertEquals(Screen3.class, ((TestFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getClass());
		intro.findViewById(R.id.btnStart).performClick();
		// Half a second of main-looper time is enough for Start to act once the flag is set.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(GalleryList.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
		assertEquals(1, GlobalApplication.splashflag);
	}

	@Test
	public void startWaitsWhileTheStartIsNotDone() {
		MainActivity intro = launch();
		// Cleared again after onCreate has set it, so Start finds the start not yet done.
		Common.download_flag = false;
		intro.findViewById(R.id.btnStart).performClick();
		// After five seconds without the flag, nothing has been started and the intro is still
		// open.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

		assertNull(shadowOf(intro).getNextStartedActivity());
		assertFalse(intro.isFinishing());

		Common.download_flag = true;
		// Setting the flag is enough: Start goes on within half a second without another tap.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(GalleryList.class.getName(),
				shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}
}
