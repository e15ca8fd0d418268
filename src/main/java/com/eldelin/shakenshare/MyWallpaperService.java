/*
 * Live wallpaper that shows a slideshow of image files whose paths are stored in the "PATHS"
 * preferences. Each engine loads the path list in its constructor and posts drawRunner. draw()
 * scales the current image to the surface size, paints it, advances image_id with wraparound and
 * reposts itself after an interval read from the default preferences. onSurfaceChanged supplies
 * the size draw() scales to, and the visibility and surface callbacks start or stop the posted
 * draws through the visible flag.
 */
package com.eldelin.shakenshare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MyWallpaperService extends WallpaperService {

	/**
	 * Shared by every engine this service creates; each draw recycles the previous bitmap before
	 * decoding the next one.
	 */
	Bitmap bitmap = null;
	int image_id = 0;
	boolean flag;
	public String imagepath;
	public ArrayList<String> arListFile = new ArrayList<String>();

	@Override
	public Engine onCreateEngine() {
		return new MyWallpaperEngineOwn();
	}
	private class MyWallpaperEngineOwn extends Engine {

		private int maxNumber = 0;
	

		private final Runnable drawRunner = new Runnable() {
			@SuppressLint("NewApi")
			@Override
			public void run() {
				draw();

				
			}
		};
		/**
		 * Bound to the looper of the thread that constructs the engine, so every draw runs on that
		 * thread.
		 */
		private final Handler handler = new Handler();

		private boolean visible = true;
		private Paint paint = new Paint();
		boolean on_off = true;

		/**
		 * Interval choices in seconds, indexed by the "wallpaper_changetime" preference; "3"
		 * selects 30, so draws are 30000 ms apart.
		 */
		int[] timeValues = { 5, 10, 15, 30, 60, 300, 600, 900 };

		public MyWallpaperEngineOwn() {
			
			try {
				arListFile.clear();
				arListFile = loadArray();

				maxNumber = arListFile.size();
				Log.e("maxnumber", "" + maxNumber);
				// An empty list makes get(0) throw, so the catch shows the toast and skips the
				// paint setup and the first post; drawing then waits for onVisibilityChanged.
				bitmap = BitmapFactory.decodeFile(arListFile.get(0));

				paint.setAntiAlias(true);
				paint.setColor(Color.WHITE);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setStrokeWidth(10);
				handler.post(drawRunner);

			} catch (Exception e) {

				Toast.makeText(getApplicationContext(),
						"Please select wallpaper..!!", Toast.LENGTH_LONG)
						.show();

			}
			

		}
		/**
		 * Rebuilds arListFile from the "PATHS" preferences: "Status_size" gives the count and
		 * "Status_0", "Status_1" and so on give the paths, with a missing key read as an empty
		 * string; a count of 0 yields an empty list.
		 */
		public ArrayList<String> loadArray() {
		
			try {
				SharedPreferences prefs = getApplicationContext()
						.getSharedPreferences("PATHS", Context.MODE_PRIVATE);

				
				arListFile = new ArrayList<String>();
				int size = prefs.getInt("Status_size", 0);

				for (int i = 0; i < size; i++) {

					String path = prefs.getString("Status_" + i, "");
					arListFile.add(path);

				}

			} catch (Exception e) {

				Toast.makeText(getApplicationContext(),
						"Please Select Wallpaper first..!!", Toast.LENGTH_LONG)
						.show();

			}
			return arListFile;
		}

	
		
		private int width;
		private int height;
		int time = 5;
		int time_pref = 0;

		private void draw() {

			try {

				maxNumber = arListFile.size();

				SurfaceHolder localSurfaceHolder = getSurfaceHolder();
				Canvas localCanvas = null;
				// Runs a second pass only when the low-memory branch set retry; otherwise it
				// returns after one pass. The second pass decodes with the low-memory options.
				BitmapFactory.Options options = null;
				while (true) {
					// set when a low-memory decode happened and drawing must be retried
					boolean retry = false;
					try {
						localCanvas = localSurfaceHolder.lockCanvas();
						if (localCanvas != null) {

							SharedPreferences sharedPreferences = PreferenceManager
									.getDefaultSharedPreferences(MyWallpaperService.this);
							
							// The preference is a string index into timeValues; the default "0"
							// gives 5 seconds.
							time_pref = Integer.parseInt(sharedPreferences.getString("wallpaper_changetime", "0"));
							on_off = sharedPreferences.getBoolean("wallpaper_suffle_on_off", true);
							time = timeValues[time_pref];
							
							
						}
						try {

							if (bitmap != null) {
								bitmap.recycle();
								bitmap = null;
								System.gc();
							}
							Log.i("arraylist size1", "" + maxNumber);
							// width and height come from onSurfaceChanged; options is null on the
							// first pass and holds the low-memory settings on a retry.
							bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(arListFile
									.get(image_id), options), width,
									height, false);
							localCanvas.drawBitmap(bitmap, 0, 0, paint);
							// Advances with wraparound, so with three paths image_id goes 0, 1, 2,
							// 0. Both branches remove any pending draw before posting, so at most
							// one stays queued, and none is posted while hidden.
							if (image_id < maxNumber - 1) {

								image_id += 1;
								handler.removeCallbacks(drawRunner);
								if (visible) {

									 handler.postDelayed(drawRunner,
											 time *1000);

								}

							} else {

								image_id = 0;
								handler.removeCallbacks(drawRunner);
								if (visible) {

									handler.postDelayed(drawRunner,
											 time *1000);

								}

							}

						} catch (OutOfMemoryError e) {
							if (bitmap != null) {
								bitmap.recycle();
								bitmap = null;
								System.gc();
							}

							// RGB_565 stores two bytes per pixel instead of four, halving the
							// decoded size; inSampleSize 1 keeps full resolution.
							options = new BitmapFactory.Options();
							options.inPreferredConfig = Bitmap.Config.RGB_565;
							options.inSampleSize = 1;
							options.inPurgeable = true;
							Log.i("arraylist size2", "" + maxNumber);
							bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(
									arListFile.get(image_id), options), width,
									height, false);
							retry = true;
						}
					} finally {
						if (localCanvas != null) {
							localSurfaceHolder.unlockCanvasAndPost(localCanvas);
						}
					}
					if (!retry) {
						return;
					}
				}
			} catch (Exception e) {
				// Any other failure restarts the slideshow at the first image and tries again
				// after the current interval.
				image_id = 0;
				if (visible) {

					handler.postDelayed(drawRunner,
							 time *1000);

				}
			}

		}

		
		public void onSurfaceChanged(final SurfaceHolder surfaceHolder,
				final int format, final int newWidth, final int newHeight) {

			try {
				width = newWidth;
				height = newHeight;
				bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight,
						false);
				super.onSurfaceChanged(surfaceHolder, format, newWidth,
						newHeight);

			} catch (Exception e1) {

				// If rescaling fails, for example with no bitmap loaded, the same work is retried
				// after 5000 ms.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						
						try {
							

							width = newWidth;
							height = newHeight;
							bitmap = Bitmap.createScaledBitmap(bitmap,
									newWidth, newHeight, false);
							onSurfaceChanged(surfaceHolder, format, newWidth,
									newHeight);
						} catch (Exception e) {

							Toast.makeText(getApplicationContext(),
									"Please Select Wallpaper first..!!",
									Toast.LENGTH_LONG).show();

							// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
							// service context.
							Intent intent = new Intent(MyWallpaperService.this,
									MainActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);

						}

					}

				}, 5000);

			}
		}

		
		public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
			super.onSurfaceDestroyed(surfaceHolder);
			
			visible = false;
			handler.removeCallbacks(drawRunner);
		}

		
		public void onVisibilityChanged(boolean visible) {
			try {

				this.visible = visible;
				if (visible) {
					// Posting immediately shows the next image each time the wallpaper becomes
					// visible, because every draw advances image_id.
					handler.post(drawRunner);
				} else {
					handler.removeCallbacks(drawRunner);
				}

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Please Select Wallpaper first..!!", Toast.LENGTH_LONG)
						.show();

			}

		}

		
	}
}
