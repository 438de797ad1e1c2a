/*
 * Pages a list of fragments in a ViewPager: the page count is the list size and each position
 * returns the fragment held at that index.
 */
package com.solvarex.captain.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFrgmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFrgmts;

	public CommonFrgmentAdapter(FragmentManager fm, List<Fragment> frgmts) {
		super(fm);
		this.mFrgmts = frgmts;
	}

	@Override
	public Fragment getItem(int position) {
		return mFrgmts.get(position);
	}

	@Override
	public int getCount() {
		return mFrgmts.size();
	}
}
