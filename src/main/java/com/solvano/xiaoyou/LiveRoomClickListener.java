package com.solvano.xiaoyou;

import android.view.View;

class LiveRoomClickListener implements View.OnClickListener {

	final BuyIndexActivity activity;

	LiveRoomClickListener(BuyIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// activity.trip must be set before a click, or this throws.
		ActivityNavigator.openSellerIndex(activity, activity.trip.getLiveId());
	}
}
