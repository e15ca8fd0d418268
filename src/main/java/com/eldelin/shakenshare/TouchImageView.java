/*
 * Passes its context and XML attributes straight to ImageView and adds nothing, so it behaves as a
 * plain ImageView.
 */
package com.eldelin.shakenshare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of a full-screen preview page, held by layout_fullscreen_image.
 */
public class TouchImageView extends ImageView {

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
