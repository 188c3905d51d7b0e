/*
 * Keeps BuyerOrderTabActivity's six-title header in step with its pager. onPageScrollStateChanged
 * sets the shared scrolling flag, onPageScrolled reads it to slide stateLine across the header,
 * and onPageSelected recolors the titles; the three callbacks share only the activity's fields.
 */
package com.solvano.xiaoyou;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

class BuyerOrderTabPageChangeListener implements ViewPager.OnPageChangeListener {

	final BuyerOrderTabActivity activity;

	BuyerOrderTabPageChangeListener(BuyerOrderTabActivity act) {
		this.activity = act;
	}

	/**
	 * Resets every title to gray before coloring the selected one; position must be a valid
	 * tabTitles index.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < activity.tabTitles.length; i++) {
			// The color is resolved on every iteration; all titles go gray so the previous
			// selection is cleared without tracking which one it was.
			activity.tabTitles[i].setTextColor(activity.getResources().getColor(R.color.main_gray));
		}
		activity.tabTitles[position].setTextColor(activity.getResources().getColor(R.color.main_color));
	}

	/**
	 * The indicator sits at position sixths of the screen plus a sixth of the drag offset, e.g.
	 * width 720, position 2, offset 360 gives 240 + 60 = 300. Beyond page 0 it moves only while
	 * scrolling marks a scroll in progress.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Page 0 moves the line whether or not scrolling is set; positions past 5 leave it where
		// it is.
		if (position == 0) {
			activity.stateLine.setX(positionOffsetPixels / 6);
		} else if (position == 1 && activity.scrolling) {
			activity.stateLine.setX(activity.screenWidth / 6 + positionOffsetPixels / 6);
		} else if (position == 2 && activity.scrolling) {
			activity.stateLine.setX(activity.screenWidth * 2 / 6 + positionOffsetPixels / 6);
		} else if (position == 3 && activity.scrolling) {
			activity.stateLine.setX(activity.screenWidth * 3 / 6 + positionOffsetPixels / 6);
		} else if (position == 4 && activity.scrolling) {
			activity.stateLine.setX(activity.screenWidth * 4 / 6 + positionOffsetPixels / 6);
		} else if (position == 5 && activity.scrolling) {
			activity.stateLine.setX(activity.screenWidth * 5 / 6 + positionOffsetPixels / 6);
		}
	}

	/**
	 * State 0 is idle; a drag or settle sets scrolling.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if (state != ViewPager.SCROLL_STATE_IDLE) {
			activity.scrolling = true;
		} else {
			activity.scrolling = false;
		}
	}
}
