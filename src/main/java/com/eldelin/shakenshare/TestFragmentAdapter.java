/*
 * Supplies the intro's two pages to the ViewPager.
 */
package com.eldelin.shakenshare;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The intro pages: Screen2, then Screen3.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {

	public TestFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 0 gives Screen3, which with getCount at 2 means position 1. Each
		// call builds a new fragment.
		return position == 0 ? new Screen2() : new Screen3();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
