/*
 * Handles a click on the first tab of the buy index screen. It moves the pager to page 0 and shows
 * the first underline. It makes this tab's icon and text active (yellow 0xffffcc00) and the second
 * tab grey.
 */
package com.solvano.xiaoyou;

import android.view.View;

class LiveTabClickListener implements View.OnClickListener {

	final BuyIndexActivity activity;

	LiveTabClickListener(BuyIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same result as BuyIndexPageChangeListener page 0. Keep the two in step.
		activity.tabPager.setCurrentItem(0);
		activity.stateLine2.setVisibility(View.GONE);
		activity.stateLine.setVisibility(View.VISIBLE);
		activity.timelineBtn.setImageResource(R.drawable.liveicon);
		activity.liveRoomBtn.setImageResource(R.drawable.remarkicon_gray);
		activity.timelineText.setTextColor(0xffffcc00);
		activity.liveRoomText.setTextColor(0xff808080);
		activity.hidePanels();
		// Only this tab reloads comments after closing the panels; the second tab's listener loads
		// nothing.
		activity.liveFragment.loadComments();

	}
}
