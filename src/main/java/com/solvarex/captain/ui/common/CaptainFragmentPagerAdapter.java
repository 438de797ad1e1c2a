/*
 * Serves fragments and tab titles straight from the list and array passed in; the page count
 * follows the fragment list alone.
 */
package com.solvarex.captain.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages: fragment i is titled titles[i].
 */
public class CaptainFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFrgmts;
    private String[] mTitles;

    public CaptainFragmentPagerAdapter(FragmentManager fm, List<Fragment> frgmts, String[] titles) {
        super(fm);
        mFrgmts = frgmts;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFrgmts.get(position);
    }

    @Override
    public int getCount() {
        return mFrgmts.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by the same position, so the array needs at least as many entries as
        // the fragment list, or this throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
