/*
 * Keeps BuyIndexActivity's two-tab header in step with its pager. When a page is selected, the
 * matching indicator line shows, the icons and text colors swap between the two tabs, and open
 * panels are hidden; only page 0 also reloads its comment list.
 */
package com.solvano.xiaoyou;

import android.support.v4.view.ViewPager;
import android.view.View;

class BuyIndexPageChangeListener implements ViewPager.OnPageChangeListener {

	final BuyIndexActivity activity;

	BuyIndexPageChangeListener(BuyIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg) {
		// Only pages 0 and 1 are handled; any other position changes nothing.
		if (arg == 0) {
			// Choosing the page already shown does not fire onPageSelected again, so this cannot
			// loop.
			activity.tabPager.setCurrentItem(0);
			activity.stateLine2.setVisibility(View.GONE);
			activity.stateLine.setVisibility(View.VISIBLE);
			activity.timelineBtn.setImageResource(R.drawable.liveicon);
			activity.liveRoomBtn.setImageResource(R.drawable.remarkicon_gray);
			// The selected tab's text takes 0xffffcc00 and the other 0xff808080; page 1 reverses
			// the pair.
			activity.timelineText.setTextColor(0xffffcc00);
			activity.liveRoomText.setTextColor(0xff808080);
			activity.hidePanels();
			// Only the first page reloads its list.
			activity.liveFragment.loadComments();

		} else if (arg == 1) {
			activity.tabPager.setCurrentItem(1);
			activity.stateLine.setVisibility(View.GONE);
			activity.stateLine2.setVisibility(View.VISIBLE);
			activity.timelineBtn.setImageResource(R.drawable.liveicon_gray);
			activity.liveRoomBtn.setImageResource(R.drawable.remarkicon);
			activity.timelineText.setTextColor(0xff808080);
			activity.liveRoomText.setTextColor(0xffffcc00);
			activity.hidePanels();
		}
	}

}
