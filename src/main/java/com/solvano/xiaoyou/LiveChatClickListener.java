package com.solvano.xiaoyou;

import android.view.View;

class LiveChatClickListener implements View.OnClickListener {

	final BuyIndexActivity activity;

	LiveChatClickListener(BuyIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the trip map for the current trip. activity.trip must be set.
		ActivityNavigator.openTripMap(activity, activity.trip.getLiveId());
	}

}
