/*
 * Empty: the constructor ignores its context, and the class has no members.
 */
package com.eldelin.shakenshare.ImageLoader;

import android.content.Context;

/**
 * Made by ImagePreview on the application context; no member of it is called.
 */
public class Utils {

	public Utils(Context context) {
	}
}
