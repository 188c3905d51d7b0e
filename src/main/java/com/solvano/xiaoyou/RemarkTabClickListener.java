/*
 * Handles a click on the second tab of the buy index screen. It moves the pager to page 1, shows
 * the second underline and makes this tab's icon and text yellow while the first turns grey. It
 * then closes any open panels.
 */
package com.solvano.xiaoyou;

import android.view.View;

class RemarkTabClickListener implements View.OnClickListener {

	final BuyIndexActivity activity;

	RemarkTabClickListener(BuyIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same result as BuyIndexPageChangeListener page 1. Keep the two in step.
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
