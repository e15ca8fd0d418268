// Stand-in for the AdMob SDK's AdListener (ad services are not rebuilt here): the callbacks the
// app overrides, none of them called, since no ad is served.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
