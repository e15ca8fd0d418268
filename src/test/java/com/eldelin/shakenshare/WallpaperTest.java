/*
 * Robolectric tests of the live wallpaper. MyWallpaperService reads image paths from the PATHS
 * preferences (Status_size, then Status_0 onward), scales the image to the surface and redraws
 * only while visible. A BitmapFactory shadow acts as a small heap to check the fallback to lower
 * colour depth, and the settings screen is reached through the wallpaper's manifest entry.
 */
package com.eldelin.shakenshare;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void engineScalesTheSavedImageAndDrawsOnlyWhileVisible() throws Exception {
		Bitmap image = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		File saved = new File(app.getFilesDir(), "Image0.jpg");
		FileOutputStream out = new FileOutputStream(saved);
		image.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		// Six slots, all pointing at one 30 by 40 JPEG, matching what the preview screen saves.
		SharedPreferences.Editor paths = app.getSharedPreferences("PATHS", 0).edit().putInt("Status_size", 6);
		for (int i = 0; i < 6; i++) {
			paths.putString("Status_" + i, saved.getPath());
		}
		paths.commit();

		MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		// One entry per slot, with duplicate paths kept.
		assertEquals(6, service.arListFile.size());
		// After a 200 by 300 surface change, the 30 by 40 image is stretched to exactly that size.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 200, 300);
		assertEquals(200, service.bitmap.getWidth());
		assertEquals(300, service.bitmap.getHeight());

		shadowOf(getMainLooper()).idle(); // the first draw
		Bitmap shown = service.bitmap;
		// While the wallpaper is hidden, twenty minutes of looper time pass and the same bitmap
		// object stays, so nothing redraws or changes the image.
		engine.onVisibilityChanged(false);
		shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(20));
		assertSame(shown, service.bitmap);

		engine.onVisibilityChanged(true);
		shadowOf(getMainLooper()).idle();
		// Becoming visible draws again, which builds a new bitmap object.
		assertNotSame(shown, service.bitmap);
	}

	/** A heap too small for the saved image at full colour depth, once small is set. */
	@Implements(BitmapFactory.class)
	public static class ShadowSmallHeap {
		/**
		 * Static because the shadowed decodeFile is static. A test sets them only when the small
		 * heap should take effect.
		 */
		static boolean small;
		static int decodes;

		@Implementation
		protected static Bitmap decodeFile(String path, BitmapFactory.Options opts) {
			// Only a request for RGB_565, which uses two bytes a pixel instead of ARGB_8888's
			// four, counts as reduced.
			boolean reduced = opts != null && opts.inPreferredConfig == Bitmap.Config.RGB_565;
			// More than five decodes after small is set means the code keeps retrying instead of
			// settling on the lower depth.
			if (small && ++decodes > 5) {
				throw new AssertionError("the image is decoded again and again");
			}
			if (small && !reduced) {
				throw new OutOfMemoryError();
			}
			// Any path decodes to 30 by 40, so the file named in the test does not need to exist.
			return Bitmap.createBitmap(30, 40, reduced ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
		}
	}

	@Test
	@Config(shadows = ShadowSmallHeap.class)
	public void engineDrawsAnImageTooLargeForFullColourAtLowerDepth() {
		// One slot whose path, big.jpg, points at no file; the shadow decodes it anyway.
		app.getSharedPreferences("PATHS", 0).edit().putInt("Status_size", 1).putString("Status_0", "big.jpg").commit();
		MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 200, 300);

		// Set only after the surface change, so the heap turns small just for the first draw, with
		// decodes counted from 0.
		ShadowSmallHeap.small = true;
		ShadowSmallHeap.decodes = 0;
		shadowOf(getMainLooper()).idle(); // the first draw
		// The draw fell back to RGB_565 and still scaled to the 200-pixel surface width.
		assertEquals(Bitmap.Config.RGB_565, service.bitmap.getConfig());
		assertEquals(200, service.bitmap.getWidth());
	}

	@Test
	public void engineWithoutSavedImagesToastsThenOpensTheApp() {
		MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		// With no saved paths, the engine warns as soon as it is created.
		assertEquals("Please select wallpaper..!!", ShadowToast.getTextOfLatestToast());

		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 200, 300);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		// The app is opened from the service, and starting an activity from outside an Activity
		// needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void settingsOpenFromTheWallpaperAndStoreTheChoices() throws Exception {
		Intent bind = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
		// Finds the wallpaper service through its manifest entry for the wallpaper interface;
		// WallpaperInfo reads the settings activity from its meta-data.
		WallpaperInfo info = new WallpaperInfo(app, app.getPackageManager()
				.queryIntentServices(bind, PackageManager.GET_META_DATA).get(0));
		assertEquals(MyWallpaperSettings.class.getName(), info.getSettingsActivity());

		MyWallpaperSettings settings = Robolectric.buildActivity(MyWallpaperSettings.class).setup().get();
		ListPreference changeTime = (ListPreference) settings.findPreference("wallpaper_changetime");
		// Picks the fifth entry value, which is stored as "4" in the default preferences.
		changeTime.setValue(changeTime.getEntryValues()[4].toString());
		assertEquals("4", PreferenceManager.getDefaultSharedPreferences(app).getString("wallpaper_changetime", "0"));
		assertTrue(((CheckBoxPreference) settings.findPreference("wallpaper_suffle_on_off")).isChecked());

		// With checkActivities on, starting an activity that nothing resolves throws, so rate_us
		// must fall back to its toast.
		shadowOf(app).checkActivities(true);
		Preference rateUs = settings.findPreference("rate_us");
		rateUs.getOnPreferenceClickListener().onPreferenceClick(rateUs);
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

		// Turned off again so the more_apps intent is recorded instead of failing.
		shadowOf(app).checkActivities(false);
		Preference moreApps = settings.findPreference("more_apps");
		moreApps.getOnPreferenceClickListener().onPreferenceClick(moreApps);
		Intent view = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(VerbKey.MORE_APPS), view.getData());
	}
}
