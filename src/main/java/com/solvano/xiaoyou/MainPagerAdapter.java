/*
 * Pager adapter serving fragments from a list given at construction, with the page count equal to
 * that list's size. Its page-change callbacks do nothing.
 */
package com.solvano.xiaoyou;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter implements
		ViewPager.OnPageChangeListener {

    /**
     * Kept by reference, so later changes to the caller's list change the pages served.
     */
    private List fragments;
    
    public MainPagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int arg0) {
		// Indexes past the end return null instead of throwing; with three fragments, index 3
		// gives null.
		if (arg0 >= fragments.size()) return null;
		return (Fragment) fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}

}
