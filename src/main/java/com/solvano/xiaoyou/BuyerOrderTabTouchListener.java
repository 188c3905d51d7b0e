/*
 * Maps any touch on the header to a tab through activity.selectTab, computed from the touch
 * position.
 */
package com.solvano.xiaoyou;

import android.view.MotionEvent;
import android.view.View;

class BuyerOrderTabTouchListener implements View.OnTouchListener {
	final BuyerOrderTabActivity activity;

	BuyerOrderTabTouchListener(BuyerOrderTabActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		int x = (int) motionEvent.getX();
		// rootLayout must be laid out with a nonzero width, or the division throws; x equal to the
		// width yields 6, which is passed on unchecked.
		int tabLength = activity.rootLayout.getWidth();// 滑动条的长度

		// The tab index is x in sixths of the bar width, e.g. 250 * 6 / 720 = 2. Returning false
		// passes the touch on.
		activity.selectTab(x * 6 / tabLength);

		return false;
	}
}
