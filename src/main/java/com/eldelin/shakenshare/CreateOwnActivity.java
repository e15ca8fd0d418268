/*
 * Lets the user fill a growing two-column grid of placeholder tiles with gallery images, then
 * turns the first picked image into the wallpaper source. onCreate builds the first tile. Tapping
 * a tile remembers it and opens the picker; onActivityResult shows a thumbnail and either appends
 * or replaces the image's Uri in arList, whose indexes match the tile tags. The save button needs
 * at least three images: AsyncSaveImages copies them to numbered files, and setAsWall(0) then
 * writes the path into preferences and opens the live wallpaper screen.
 */
package com.eldelin.shakenshare;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CreateOwnActivity extends Activity {

	LinearLayout LLScroll;
	LinearLayout llHorizontal;
	/**
	 * True when the next tile starts a new row on the left; false when it becomes the right tile
	 * of the current row.
	 */
	boolean flagImage = true;
	/**
	 * imgTemp is the tile whose picker result is pending; onClick sets it and onActivityResult
	 * draws into it.
	 */
	ImageView imgLeft, imgRight, imgTemp;
	Bitmap image;

	/**
	 * Next tag to hand out; tags run 0, 1, 2… in creation order, and each equals the arList index
	 * that tile's image takes.
	 */
	int counter;
	boolean flagEvenOdd = true;
	/**
	 * Picked image Uris in tile order; only the trailing tile is ever empty, so the size equals
	 * the number of filled tiles.
	 */
	ArrayList<Uri> arList;
	int height, width;
	boolean flag; // true for add image ahead and false for edit current image

	TextView txtSetAsWall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createown);

		try {

			// init must run before click_handler, which attaches to the view init finds;
			// getDimension must run before bindImageView, because tile sizes come from width and
			// height.
			init();
			click_handler();

			getDimension();
			bindImageView();

		} catch (Exception e) {
		}

	}

	private void init() {

		try {

			LLScroll = (LinearLayout) findViewById(R.id.LLScroll);
			llHorizontal = new LinearLayout(this);
			llHorizontal.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			counter = 0;
			arList = new ArrayList<Uri>();
			txtSetAsWall = (TextView) findViewById(R.id.txtSetAsWall);

		} catch (Exception e) {
		}

	}

	private void click_handler() {

		txtSetAsWall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					if (arList.size() < 3) // at least 3 images required...
					{
						Toast.makeText(CreateOwnActivity.this,
								"Please Select mininum 3 Wallpapers..!!",
								Toast.LENGTH_LONG).show();
					} else {
						// The copying runs off the main thread; the wallpaper step follows in
						// onPostExecute.
						new AsyncSaveImages().execute();
					}

				} catch (Exception e) {
					Toast.makeText(CreateOwnActivity.this,
							"You dont have enough space", Toast.LENGTH_LONG)
							.show();
				}

			}

		});
	}

	/**
	 * In the background, copies each picked image to image<i>.jpg in the app directory; then, on
	 * the main thread, sets image0 as the wallpaper.
	 */
	private class AsyncSaveImages extends AsyncTask<Object, Integer, String> {

		@Override
		protected String doInBackground(Object... params) {

			try {

				SharedPreferences settings;
				SharedPreferences.Editor editor;
				settings = getSharedPreferences("PATHS", MODE_PRIVATE);
				editor = settings.edit();
				// The count is saved only by the commit after the loop, and setAsWall later
				// replaces it with 6.
				editor.putInt("Status_size", arList.size());
				File f;
				// Example: three picks produce image0.jpg, image1.jpg and image2.jpg; an
				// IOException on one index is logged and the loop goes on to the next.
				for (int i = 0; i < arList.size(); i++) {
					f = new File(Common.CreateDirectory() + "/image" + i
							+ ".jpg");
					try {

						// A file left from an earlier save at the same index is deleted and
						// recreated, so each copy starts from an empty file.
						if (f.exists()) {
							f.delete();
						}

						f.createNewFile();

						// The source path comes from the MediaStore data column of the picked Uri.
						Common.copyFile(new File(getRealPathFromURI(arList
								.get(i))), f);

					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// Publishes the number of saved images through ShakeService's static field.
				ShakeService.counter = arList.size();
				editor.commit();

			} catch (Exception e) {
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				// Runs on the main thread after every copy has been attempted and uses image0.jpg
				// as the wallpaper source.
				setAsWall(0);

			} catch (Exception e) {
				Toast.makeText(CreateOwnActivity.this, "please select wallpaper",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Full display size in pixels; each tile is half the width by a third of the height.
	 */
	public void getDimension() {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

	}

	/**
	 * Adds one empty placeholder tile after the last one, alternating between starting a row and
	 * completing it. Example: the first call makes row A with tag 0 on the left, the second puts
	 * tag 1 on A's right, and the third starts row B with tag 2. In the completing branch,
	 * detaching and reattaching the row and its left tile leaves the row last in the column with
	 * the left tile first, then the right tile is appended.
	 */
	public void bindImageView() {

		// starts a new row with a left image, or adds the right image to the current row
		try {

			if (flagImage) {
				llHorizontal = new LinearLayout(this);
				llHorizontal.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				imgLeft = new ImageView(this);
				// Weight 1 with half width and a third of the height; on a 1080×1920 display each
				// tile is 540×640.
				imgLeft.setLayoutParams(new LayoutParams(width / 2, height / 3,
						1));
				imgLeft.setScaleType(ScaleType.FIT_XY);
				// The tag is read before the increment, so it equals this tile's creation index.
				imgLeft.setTag(counter);

				counter++;
				imgLeft.setPadding(15, 15, 15, 15);
				imgLeft.setImageResource(R.drawable.add5);
				imgLeft.setOnClickListener(onClick);
				llHorizontal.addView(imgLeft);
				LLScroll.addView(llHorizontal);
				flagImage = false;
				imgTemp = imgLeft;
			} else {

				LLScroll.removeView(llHorizontal);
				llHorizontal.removeView(imgLeft);
				llHorizontal.addView(imgLeft);
				imgRight = new ImageView(this);
				imgRight.setLayoutParams(new LayoutParams(width / 2,
						height / 3, 1));
				imgRight.setScaleType(ScaleType.FIT_XY);
				imgRight.setTag(counter);
				counter++;
				imgRight.setPadding(15, 15, 15, 15);
				imgRight.setImageResource(R.drawable.add5);
				imgRight.setOnClickListener(onClick);
				llHorizontal.addView(imgRight);

				flagImage = true;
				LLScroll.addView(llHorizontal);
				imgTemp = imgRight;

			}

		} catch (Exception e) {
		}

	}

	/**
	 * Request code that onActivityResult matches to recognise picker results.
	 */
	private static int RESULT_LOAD_IMAGE = 1;

	/**
	 * A tile's tag equal to arList.size() marks the trailing empty tile, so the pick appends (flag
	 * true); a smaller tag marks a filled tile, so the pick replaces it. Example: with two images,
	 * tapping tile 2 appends, and tapping tile 0 replaces index 0.
	 */
	public OnClickListener onClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Create intent to Open Image applications like Gallery, Google
			// Photos
			try {

				if (Integer.parseInt(v.getTag().toString()) == arList.size()) {
					flag = true;
				} else {
					flag = false;
				}
				imgTemp = (ImageView) v;
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Start the Intent
				startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When an Image is picked

		try {

			// Results with other request codes, such as the 0 used for the wallpaper screen, and
			// cancelled picks are ignored.
			if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
					&& null != data) {

				try {

					// Get the image path
					Uri selectedImage = data.getData();
					// Queries the data column to get a file path that BitmapFactory can decode.
					String[] filePathColumn = { MediaColumns.DATA };
					// Get the cursor
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					String picturePath;
					// The finally block closes the cursor even when reading the row throws.
					try {
						// Move to first row
						cursor.moveToFirst();

						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						picturePath = cursor.getString(columnIndex);
					} finally {
						cursor.close();
					}

					// Decode the picture path as Bitmap and show it in the view
					image = BitmapFactory.decodeFile(picturePath);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// A 256×256 thumbnail that does not keep the aspect ratio; arList stores the
					// Uri, not this bitmap.
					image = Bitmap.createScaledBitmap(image, 256, 256, false);

					imgTemp.setImageBitmap(image);

					// Appending is followed by a new empty tile, so exactly one trailing empty
					// tile remains.
					if (flag) {
						arList.add(selectedImage);
						bindImageView();
					} else {
						// A replacement writes at the tile's tag index; the list size and the tile
						// count stay the same.
						arList.set(Integer.parseInt(imgTemp.getTag().toString()),
								selectedImage);
					}

				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					Toast.makeText(this, "Memorry Full..!!",
							Toast.LENGTH_LONG).show();
				}
			}

		} catch (Exception e) {
			// The picked item could not be read or decoded, so its slot stays as it was.
			Toast.makeText(this, "please select wallpaper", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Resolves a content Uri to a file path with managedQuery; getColumnIndexOrThrow throws if the
	 * column is absent. In doInBackground that exception escapes the IOException handler and ends
	 * the loop before the counter and preferences are set.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Decodes image<pos>.jpg, saves it again through Common.saveShakeImageToSD, stores that one
	 * path in all six Status_0…Status_5 entries with a size of 6, then opens the live wallpaper
	 * screen. Any exception shows a toast instead.
	 */
	public void setAsWall(int pos) {
		try {

			File srcf = new File(Common.CreateDirectory() + "/image" + pos
					+ ".jpg");

			@SuppressWarnings("deprecation")
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			String filepath = Common.saveShakeImageToSD(
					BitmapFactory.decodeFile(srcf.getAbsolutePath(), options), 0);

			SharedPreferences settings;
			SharedPreferences.Editor editor;

			settings = getSharedPreferences("PATHS", MODE_PRIVATE);
			editor = settings.edit();
			// Six slots, each pointing at the same saved file; for example, Status_0 through
			// Status_5 all hold filepath.
			editor.putInt("Status_size", 6);
			for (int i = 0; i < 6; i++) {
				editor.remove("Status_" + i);
				editor.putString("Status_" + i, filepath);
			}
			editor.commit();

			Intent localIntent = new Intent();
			// From API 16 the intent can name this app's wallpaper service directly; older
			// releases open the generic live wallpaper chooser.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				localIntent
						.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				localIntent
						.putExtra(
								WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
								new ComponentName(FullScreenImageAdapter.class
										.getPackage().getName(),
										MyWallpaperService.class
												.getCanonicalName()));
				localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivityForResult(localIntent, 0);

				overridePendingTransition(R.anim.slide_left, 0);
			}

			else {

				localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				localIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				startActivityForResult(localIntent, 0);

				overridePendingTransition(R.anim.slide_left, 0);

			}
		} catch (Exception e) {
			Toast.makeText(this, "please select wallpaper", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Closes the screen, marks the wallpaper as set in two preference files, then opens the same
	 * wallpaper intent as setAsWall. arList must be non-empty, because get(0) runs before anything
	 * else.
	 */
	private void startWallpaperService() {
		// finish only schedules the close, so the statements after it still run.
		finish();

		File srcf = new File(getRealPathFromURI(arList.get(0)));
		Intent localIntent = new Intent();

		SharedPreferences settings;
		SharedPreferences.Editor editor;
		settings = getSharedPreferences("FLAG", MODE_PRIVATE);
		editor = settings.edit();
		editor.putBoolean("STATUS_FLAG", true);
		editor.commit();

		SharedPreferences app = getSharedPreferences("APP_PREF",
				MODE_PRIVATE);
		SharedPreferences.Editor ed = app.edit();
		ed.putString("flag", "set");
		ed.commit();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			localIntent
					.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			localIntent.putExtra(
					WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(CreateOwnActivity.class.getPackage()
							.getName(), MyWallpaperService.class
							.getCanonicalName()));
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivityForResult(localIntent, 0);

			overridePendingTransition(R.anim.slide_left, 0);
		}

		else {

			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			localIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			startActivityForResult(localIntent, 0);

		}
	}

	
	
	/**
	 * The slide-right exit animation pairs with the slide-left one used when opening the wallpaper
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_right, 0);
	}

}
