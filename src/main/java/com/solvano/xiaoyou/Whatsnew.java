/*
 * Shows a four-page introduction in a ViewPager with four indicator dots. Selecting a page swaps
 * the dot images. Only the last page has click and touch listeners, and they lead into the app
 * through enterApp, which opens the index list and finishes this screen.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class Whatsnew extends XiaoYouActivity {

	private int currentPage = 0;
	private ViewPager pager;

	private ImageView dot0;

	private ImageView dot1;

	private ImageView dot2;

	private ImageView dot3;
	float startX;
	float currentX;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whatsnew);

		pager = (ViewPager) findViewById(R.id.whatsnew_viewpager);
		pager.setOnPageChangeListener(new PageChangeListener());

		dot0 = (ImageView) findViewById(R.id.page0);
		dot1 = (ImageView) findViewById(R.id.page1);
		dot2 = (ImageView) findViewById(R.id.page2);
		dot3 = (ImageView) findViewById(R.id.page3);

		LayoutInflater mLi = LayoutInflater.from(this);
		View view1 = mLi.inflate(R.layout.whats1, null);
		View view2 = mLi.inflate(R.layout.whats2, null);
		View view3 = mLi.inflate(R.layout.whats3, null);
		View view4 = mLi.inflate(R.layout.whats4, null);

		final ArrayList<View> views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);

		// Only the fourth page gets listeners, so tapping or swiping on it is the way out of the
		// introduction.
		view4.setOnClickListener(new WhatsnewNextClickListener(this));
		view4.setOnTouchListener(new WhatsnewSwipeListener(this));

		WhatsnewPagerAdapter adapter = new WhatsnewPagerAdapter(this, views);
		pager.setAdapter(adapter);

	}

	public void enterApp() {

		// Click and swipe may both fire. This check stops a second call from opening the index
		// list again once finishing has begun.
		if (isFinishing()) {
			return;
		}
		ActivityNavigator.openIndexList(this);
		finish();
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		
		}

		/**
		 * Each case sets its own dot to page_now and resets only its neighbours. That suffices for
		 * moves of one page: going from 1 to 2 turns dot2 on and dot1 off.
		 */
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				dot0.setImageDrawable(getResources().getDrawable(
						R.drawable.page_now));
				dot1.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				break;

			case 1:
				dot1.setImageDrawable(getResources().getDrawable(
						R.drawable.page_now));
				dot0.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				dot2.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				break;
			case 2:
				dot2.setImageDrawable(getResources().getDrawable(
						R.drawable.page_now));
				dot1.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				dot3.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				break;
			case 3:
				dot3.setImageDrawable(getResources().getDrawable(
						R.drawable.page_now));
				dot2.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				break;

			case 4:
				enterApp();
				break;

			}
			currentPage = arg0;

		}

	}
}
