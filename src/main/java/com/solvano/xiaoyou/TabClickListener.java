package com.solvano.xiaoyou;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final BuyerOrderTabActivity activity;

	TabClickListener(BuyerOrderTabActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the first and third titles switch pages, to pages 0 and 1; other clicks are
		// ignored.
		switch (id) {
		case R.id.tv_title1:
			activity.viewPager.setCurrentItem(0);
			break;
		case R.id.tv_title3:
			activity.viewPager.setCurrentItem(1);
			break;

		default:
			break;
		}
	}

}
