/*
 * Fills a grid with one tappable cell per entry of Common.getArList and wires up the create-own
 * button. A tap stores the cell's index in Common.position and then opens ImagePreview on that
 * page. Both buttons go through open, which slides the new screen in.
 */
package com.eldelin.shakenshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.util.ArrayList;

/**
 * Every wallpaper in a two-column grid; a tap opens it in ImagePreview.
 */
public class GalleryList extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		GridLayout grid = (GridLayout) findViewById(R.id.grid);
		int width = getResources().getDisplayMetrics().widthPixels / 2;
		ArrayList<Integer> arList = Common.getArList();
		for (int i = 0; i < arList.size(); i++) {
			// The listener needs a final copy of i, so each cell keeps its own index.
			final int index = i;
			ImageView image = new ImageView(this);
			image.setImageResource(arList.get(i));
			image.setScaleType(ScaleType.CENTER_CROP);
			image.setPadding(8, 8, 8, 8);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Common.position = index;
					open(ImagePreview.class);
				}
			});
			// Each cell is half the screen wide and 16:9 tall, so on a 1080-pixel-wide screen it
			// is 540 by 960.
			grid.addView(image, width, width * 16 / 9);
		}

		findViewById(R.id.createOwn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(CreateOwnActivity.class);
			}
		});
	}

	private void open(Class<?> screen) {
		startActivity(new Intent(this, screen));
		overridePendingTransition(R.anim.slide_left, 0);
	}
}
