/*
 * Keeps the one Application object in a static field so that get can return it anywhere. get
 * returns null until onCreate has run.
 */
package com.eldelin.shakenshare;

import android.app.Application;

/**
 * The running application, which the interstitial ads are built on.
 */
public class GlobalApplication extends Application {

	/** Set to 1 once the intro's Start button is tapped. */
	public static int splashflag;

	private static GlobalApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static GlobalApplication get() {
		return instance;
	}
}
