/*
 * Holds nothing: the constructor ignores its context, and the class has no members.
 */
package com.eldelin.shakenshare.ImageLoader;

import android.content.Context;

/**
 * Made by each full-screen pager adapter; the pages decode their images themselves.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}
}
