package com.eldelin.shakenshare;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateOwnTest {

	/** Plays the phone's gallery: content://pictures/<name> has the DATA column of that file. */
	public static class Pictures extends ContentProvider {
		static File dir;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
			// Ignores the projection and selection and returns a single row. The colour 0xFFFF0000
			// is -65536 as an int, so its picture is p-65536.png in dir.
			cursor.addRow(new Object[] { new File(dir, uri.getLastPathSegment()).getPath() });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	CreateOwnActivity screen;

	@Before
	public void openFromGallery() throws Exception {
		Pictures.dir = Files.createTempDirectory("pictures").toFile();
		Robolectric.setupContentProvider(Pictures.class, "pictures");
		// AsyncTasks then run on the calling thread, so their work is finished before the main
		// looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		GalleryList gallery = Robolectric.buildActivity(GalleryList.class).setup().get();
		gallery.findViewById(R.id.createOwn).performClick();
		Intent next = shadowOf(gallery).getNextStartedActivity();
		// The screen is built from the intent the gallery actually started, the same way a user
		// reaches it.
		screen = Robolectric.buildActivity(CreateOwnActivity.class, next).setup().get();
	}

	/** Taps the slot tagged slot and picks a new picture of that colour. */
	File pick(int slot, int color) throws Exception {
		File picture = new File(Pictures.dir, "p" + color + ".png");
		Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// Slots are found by their Integer tag, so the slot argument is matched by equals against
		// the autoboxed int.
		screen.findViewById(R.id.LLScroll).findViewWithTag(slot).performClick();
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		// Cleared so the test's later getNextStartedActivity sees only what set-as-wallpaper
		// starts, not this pick request.
		shadowOf(screen).clearNextStartedActivities();
		// Hands back the picture's content URI as if the picker had answered RESULT_OK.
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://pictures/" + picture.getName())));
		return picture;
	}

	@Test
	public void threePicturesOneReplacedAreCopiedAndTheFirstIsApplied() throws Exception {
		File first = pick(0, 0xFFFF0000);
		pick(1, 0xFF00FF00);
		File third = pick(2, 0xFF0000FF);
		// Slot 1 is picked a second time, so its yellow picture must replace the green one.
		File replaced = pick(1, 0xFFFFFF00);
		screen.findViewById(R.id.txtSetAsWall).performClick();
		shadowOf(getMainLooper()).idle();

		// Copies are named image<slot>.jpg in the shakenshare folder and must hold the picked
		// PNG's bytes unchanged, so the files are copied rather than re-encoded.
		File[] expected = { first, replaced, third };
		for (int i = 0; i < 3; i++) {
			assertArrayEquals(Files.readAllBytes(expected[i].toPath()),
					Files.readAllBytes(new File(Common.CreateDirectory(), "image" + i + ".jpg").toPath()));
		}
		assertEquals(3, ShakeService.counter);
		File applied = new File(Environment.getExternalStorageDirectory(), "shakenshare/images/Image0.jpg");
		assertEquals(applied.getPath(), screen.getSharedPreferences("PATHS", 0).getString("Status_0", null));
		// Status_size is 6 even though only three pictures were chosen.
		assertEquals(6, screen.getSharedPreferences("PATHS", 0).getInt("Status_size", 0));
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER,
				shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void fewerThanThreePicturesOnlyToast() throws Exception {
		// Two pictures are fewer than the three the screen needs, so nothing is copied and no
		// screen is started.
		pick(0, 0xFFFF0000);
		pick(1, 0xFF00FF00);
		screen.findViewById(R.id.txtSetAsWall).performClick();
		shadowOf(getMainLooper()).idle();

		assertEquals("Please Select mininum 3 Wallpapers..!!", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Common.CreateDirectory(), "image0.jpg").exists());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
