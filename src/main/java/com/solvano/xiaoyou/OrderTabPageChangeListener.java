/*
 * Keeps OrderTabActivity's two-tab header in step with its pager. Selecting a page calls the
 * activity's matching select method, scrolling slides stateLine by half the offset, and
 * scroll-state changes set the scrolling flag that onPageScrolled reads for page 1.
 */
package com.solvano.xiaoyou;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

class OrderTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderTabActivity activity;

    OrderTabPageChangeListener(OrderTabActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 change nothing.
        if (position == 0)
          this.activity.selectFirstTab();
        else if (position == 1)
          this.activity.selectSecondTab();
      }

    /**
     * Page 0 moves the line even when scrolling is false.
     */
    @Override
    @SuppressLint("NewApi")
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The line moves at half the swipe distance because each tab is half the screen wide: a
        // 401 px offset moves it 200 px, with integer division.
        if (position == 0)
          this.activity.stateLine.setX(positionOffsetPixels / 2);
        else if (position == 1 && this.activity.scrolling)
          this.activity.stateLine.setX(this.activity.screenWidth / 2 + positionOffsetPixels / 2);
      }

    @Override
    public void onPageScrollStateChanged(int state) {
        // scrolling is true only while a scroll is in progress, so page 1 moves the line only
        // during a swipe.
        if (state != ViewPager.SCROLL_STATE_IDLE)
          this.activity.scrolling = true;
        else
          this.activity.scrolling = false;
      }
  }
