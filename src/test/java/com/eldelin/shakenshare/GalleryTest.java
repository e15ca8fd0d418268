/*
 * Robolectric tests of the path from a gallery tap, to the preview, to setting that wallpaper.
 * openFromGallery goes through the grid exactly as a user would, so the preview gets its page from
 * Common.position.
 */
package com.eldelin.shakenshare;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/** Taps the gallery's wallpaper at index and opens the screen it asks for. */
	static ImagePreview openFromGallery(int index) {
		GalleryList gallery = Robolectric.buildActivity(GalleryList.class).setup().get();
		ViewGroup grid = (ViewGroup) gallery.findViewById(R.id.grid);
		// Expects one grid cell per wallpaper in Common.getArList.
		assertEquals(Common.getArList().size(), grid.getChildCount());
		grid.getChildAt(index).performClick();
		Intent preview = shadowOf(gallery).getNextStartedActivity();
		return Robolectric.buildActivity(ImagePreview.class, preview).setup().get();
	}

	@Test
	public void tapOpensThePreviewOnThatWallpaperAndBackFinishesIt() {
		ImagePreview preview = openFromGallery(1);
		// Tapping index 1 must open the pager on page 1.
		assertEquals(1, ((ViewPager) preview.findViewById(R.id.pager)).getCurrentItem());

		preview.onBackPressed();
		assertTrue(preview.isFinishing());
	}

	@Test
	public void setWallpaperSavesThePageAndAsksForTheLivePreview() throws Exception {
		ImagePreview preview = openFromGallery(1);
		ViewPager pager = (ViewPager) preview.findViewById(R.id.pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The pager also holds the pages beside the current one, so the page on screen is the
			// child whose left edge equals the scroll offset.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) { // the page on screen
				pager.getChildAt(i).findViewById(R.id.textSetWallpaper).performClick();
			}
		}
		// Half a second of main-looper time lets any delayed work from the tap finish.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

		File saved = new File(Environment.getExternalStorageDirectory(), "shakenshare/images/Image0.jpg");
		FileInputStream in = new FileInputStream(saved);
		assertEquals(0xFF, in.read());
		// 0xFF 0xD8 is the JPEG start-of-image marker, so the saved file really is a JPEG.
		assertEquals(0xD8, in.read());
		in.close();
		Bitmap image = BitmapFactory.decodeFile(saved.getPath());
		Bitmap page = BitmapFactory.decodeResource(preview.getResources(), R.drawable.wallpaper2);
		// The low four bits of each channel are masked off to allow for JPEG rounding. With
		// wallpaper2 on page 1, this checks that the right image was saved.
		assertEquals(page.getPixel(0, 0) & 0xF0F0F0, image.getPixel(5, 5) & 0xF0F0F0);
		// pos is one-based, so page 1 is stored as 2.
		assertEquals(2, ShakeService.pos);

		SharedPreferences paths = preview.getSharedPreferences("PATHS", 0);
		assertEquals(6, paths.getInt("Status_size", 0));
		for (int i = 0; i < 6; i++) {
			assertEquals(saved.getPath(), paths.getString("Status_" + i, null));
		}

		Intent live = shadowOf(preview).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.getAction());
		assertEquals(new ComponentName(preview, MyWallpaperService.class),
				live.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}
}
