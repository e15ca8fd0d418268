/*
 * Pager adapter that shows each drawable id from Common.getArList() as a bitmap stretched to the
 * screen, with a set-wallpaper button and, when online, a banner ad. Tapping the button waits 500
 * ms; setAsWall then saves that drawable to storage, points all six path slots at it and opens the
 * live wallpaper screen for MyWallpaperService. The constructor must reach getScreenDimension
 * before pages are built, because scaling uses swidth and sheight.
 */
package com.eldelin.shakenshare;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.eldelin.shakenshare.ImageLoader.ImageLoader;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {
	Display display;
	/**
	 * They stay 0 if the constructor throws earlier; scaling to 0 then throws, the inner catch
	 * absorbs it, and the page has no image.
	 */
	int swidth = 0, sheight = 0;

	private Activity _activity;
	ArrayList<Integer> arlistIds = new ArrayList<Integer>();
	private LayoutInflater inflater;
	TextView set;
	Typeface tf;
	ImageLoader loader;
	Networkstatus1 cd;
	/**
	 * Static; each new adapter overwrites it with the starting position.
	 */
	public static int counter;

	public FullScreenImageAdapter(Activity activity, int counter1) {
		try {

			this._activity = activity;
			loader = new ImageLoader(_activity);
			arlistIds = Common.getArList();
			FullScreenImageAdapter.counter = counter1;
			// If this font asset fails to load, the rest of the constructor is skipped, leaving cd
			// null and the dimensions at 0.
			tf = Typeface.createFromAsset(_activity.getAssets(), "FRHND591.TTF");

			cd = Networkstatus1.getInstance(_activity);
			getScreenDimension();
		} catch (Exception e) {
		}

	}

	@Override
	public int getCount() {
		return this.arlistIds.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by their root view, which must be a RelativeLayout because destroyItem
		// casts the same way.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		inflater = (LayoutInflater) _activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
				container, false);

		try {

			TouchImageView imgDisplay = (TouchImageView) viewLayout
					.findViewById(R.id.imgDisplay);

			// This field is reassigned for every page; the listener below is attached to this
			// page's button and captures this page's final position.
			set = (TextView) viewLayout.findViewById(R.id.textSetWallpaper);

			// The separate OutOfMemoryError catch is needed because an Error is not an Exception;
			// on either failure the page stays without an image.
			try {

				@SuppressWarnings("deprecation")
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				set.setTypeface(tf);

				// decodeResource returns null when the resource is not a bitmap, and the null
				// check then skips display.
				Bitmap bitmap = BitmapFactory.decodeResource(_activity
						.getResources(), arlistIds.get(position));

				if (bitmap != null) {
					// Stretched to the full display size with filtering, without keeping the
					// aspect ratio.
					Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap,
							swidth, sheight, true);
					imgDisplay.setImageBitmap(resizedBitmap);

				}

			} catch (Exception e) {
			} catch (OutOfMemoryError e) {
			}

			// An ad is requested only while a connection is available.
			if (cd.isOnline(_activity)) {

				AdView layout = (AdView) viewLayout.findViewById(R.id.adView);

				AdRequest adRequest = new AdRequest.Builder().build();
				layout.loadAd(adRequest);

			}
		} catch (Exception e) {
		}

		set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A Handler built on the main thread runs setAsWall there, 500 ms after the tap.
				final Handler handler = new Handler();
				Runnable r = new Runnable() {

					@Override
					public void run() {
						try {

							setAsWall(position);

						} catch (Exception e) {
						}

					}
				};

				// Call setAsWall after 500 milliseconds
				handler.postDelayed(r, 500);
			}
		});

		// The same view is added to the container and returned as the key that isViewFromObject
		// compares.
		container.addView(viewLayout);

		return viewLayout;
	}

	public void getScreenDimension() {

		display = _activity.getWindowManager().getDefaultDisplay();
		// Deprecated Display getters that return the display size in pixels.
		swidth = display.getWidth();
		sheight = display.getHeight();

	}

	public void setAsWall(int pos) {
		try {

			// Stored one-based: page 0 becomes 1.
			ShakeService.pos = pos + 1;

			// Saves the decoded drawable and returns the path that the six slots below store.
			String filepath = Common.saveShakeImageToSD(BitmapFactory
					.decodeResource(_activity.getResources(),
							arlistIds.get(pos)), 0);

			SharedPreferences settings;
			SharedPreferences.Editor editor;

			settings = _activity.getSharedPreferences("PATHS",
					Activity.MODE_PRIVATE);
			editor = settings.edit();
			// Example: tapping page 3 writes that page's saved path into all six Status entries.
			editor.putInt("Status_size", 6);
			for (int i = 0; i < 6; i++) {
				editor.remove("Status_" + i);
				editor.putString("Status_" + i, filepath);
			}
			editor.commit();

			Intent localIntent = new Intent();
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
				// The new-task flag is set so the wallpaper screen can be started with an Activity
				// as well as other contexts.
				localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				_activity.startActivityForResult(localIntent, 0);

				_activity.overridePendingTransition(R.anim.slide_left, 0);
			}

			else {

				localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				localIntent
						.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				_activity.startActivityForResult(localIntent, 0);

				_activity.overridePendingTransition(R.anim.slide_left, 0);

			}
		} catch (Exception e) {
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same RelativeLayout root that instantiateItem added.
		container.removeView((RelativeLayout) object);
	}

}
