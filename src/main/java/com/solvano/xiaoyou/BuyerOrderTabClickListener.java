/*
 * Matches the clicked view by identity against activity.tabTitles and switches the pager to that
 * index; a view not in the array changes nothing.
 */
package com.solvano.xiaoyou;

import android.view.View;

class BuyerOrderTabClickListener implements View.OnClickListener {
	final BuyerOrderTabActivity activity;

	BuyerOrderTabClickListener(BuyerOrderTabActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		// Each of the six titles switches to the page at its own index.
		for (int i = 0; i < activity.tabTitles.length; i++) {
			if (activity.tabTitles[i] == v) {
				activity.viewPager.setCurrentItem(i);
			}
		}
	}

}
