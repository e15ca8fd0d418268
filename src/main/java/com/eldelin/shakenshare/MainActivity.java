/*
 * Shows the two intro pages from TestFragmentAdapter with a dot indicator, then marks the start as
 * done.
 */
package com.eldelin.shakenshare;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * The launcher: the intro pages in a pager with a page indicator.
 */
public class MainActivity extends BaseSampleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);

		mAdapter = new TestFragmentAdapter(getSupportFragmentManager());
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// Bound only after the pager has its adapter, because CirclePageIndicator throws when the
		// pager has none.
		mIndicator.setViewPager(mPager);

		// Nothing more is needed before the gallery, so Screen3's Start may go on.
		Common.download_flag = true;
	}
}
