package com.eldelin.shakenshare;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Settings screen for the wallpaper: it inflates R.layout.main, adds the preferences from
 * R.xml.settings and turns the "rate_us" and "more_apps" entries into links that open store pages.
 * When Networkstatus1 reports an active Wi-Fi or mobile connection, onCreate also requests an
 * interstitial ad held in a static field. The ad's listener shows it as soon as it has loaded.
 */
public class MyWallpaperSettings extends PreferenceActivity {

	Preference pref_rateus, pref_moreapps;
	ListView listView;
	Handler handler;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		addPreferencesFromResource(R.xml.settings);
		handler = new Handler();

		// Rate us and more apps Preferences
		pref_rateus = findPreference("rate_us");
		pref_moreapps = findPreference("more_apps");
		if (Networkstatus1.getInstance(MyWallpaperSettings.this).isOnline(
				MyWallpaperSettings.this)) {
			displayAdMobInAd();
		}

		pref_rateus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {

				String app_id = getPackageName();
				// The market: scheme opens the Play Store listing for this app's own package; if
				// no app handles it, startActivity throws ActivityNotFoundException and a toast is
				// shown instead.
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + app_id));
				try {

					startActivity(rateIntent);
					overridePendingTransition(R.anim.slide_left, 0);

				} catch (ActivityNotFoundException e) {

					Toast.makeText(MyWallpaperSettings.this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();

				}
				// Returning false reports the click as unhandled, so default preference handling
				// still runs.
				return false;
			}
		});

		pref_moreapps
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference arg0) {

						Intent moreIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(VerbKey.MORE_APPS));
						try {
							startActivity(moreIntent);
							overridePendingTransition(R.anim.slide_left, 0);
						} catch (ActivityNotFoundException e) {

							Toast.makeText(MyWallpaperSettings.this,
									"You don't have Google Play installed",
									Toast.LENGTH_LONG).show();
						}

						return false;
					}
				});

	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	public static InterstitialAd interstitial;

	/**
	 * Exceptions from creating the ad or setting its unit id are swallowed, and the load request
	 * is still made.
	 */
	public static void displayAdMobInAd() {

		try {
			interstitial = new InterstitialAd(GlobalApplication.get());
			interstitial.setAdUnitId(VerbKey.AM_KEY);

		} catch (NullPointerException e) {

		} catch (Exception e) {

		}

		AdRequest adRequest = new AdRequest.Builder().build();

		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();

			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Showing from onAdLoaded displays the ad as soon as it arrives, without any user
				// action.
				MyWallpaperSettings.displayInterstitial();

			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();

			}
		});
	}

	public static void displayInterstitial() {
		// show() is only called on a loaded ad; otherwise nothing happens.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
