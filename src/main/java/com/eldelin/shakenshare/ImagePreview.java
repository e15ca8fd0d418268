/*
 * Hosts the full-screen wallpaper pager, opened at the index in Common.position. It initializes a
 * full-screen ad SDK before the layout is set and, when online, loads an interstitial that shows
 * as soon as it finishes loading. Leaving with back shows the SDK's full-screen ad.
 */
package com.eldelin.shakenshare;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.appflood.AppFlood;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.eldelin.shakenshare.ImageLoader.Utils;

public class ImagePreview extends Activity {

	private Utils utils;
	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	public static InterstitialAd interstitial;
	Networkstatus1 cd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Initialization must happen before showFullScreen is called in onBackPressed.
		AppFlood.initialize(ImagePreview.this, Common.AF_KEY, Common.AF_SECRET,
				4);

		setContentView(R.layout.imagepreview);

		cd = Networkstatus1.getInstance(this);
		if (cd.isOnline(this)) {

			displayAdMobInAd();

		}

		try {
			viewPager = (ViewPager) findViewById(R.id.pager);

			utils = new Utils(getApplicationContext());

			// The same index sets the adapter's starting counter and the page shown first.
			int position = Common.position;
			adapter = new FullScreenImageAdapter(ImagePreview.this, position);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(position);

		} catch (Exception e) {
		}

	}

	/**
	 * Static, so the interstitial is shared across instances and built on the application context;
	 * the listener added after loadAd shows the ad from onAdLoaded.
	 */
	public static void displayAdMobInAd() {

		try {

			interstitial = new InterstitialAd(GlobalApplication.get());
			interstitial.setAdUnitId(VerbKey.AM_KEY);

		} catch (NullPointerException e) {
		} catch (Exception e) {
		}

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				// Shows the ad the moment it is ready, without waiting for any user action.
				displayInterstitial();

			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});
	}

	/**
	 * isLoaded keeps show from running when no ad has finished loading.
	 */
	public static void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onBackPressed() {
		// The activity finishes first, then the full-screen ad is shown over whatever is
		// underneath.
		super.onBackPressed();
		AppFlood.showFullScreen(ImagePreview.this);
	}

}
