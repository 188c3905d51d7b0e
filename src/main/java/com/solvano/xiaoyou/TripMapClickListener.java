/*
 * Click handler on BuyIndexActivity that opens the trip map, passing the live id of the activity's
 * trip.
 */
package com.solvano.xiaoyou;

import android.view.View;

class TripMapClickListener implements View.OnClickListener {

	final BuyIndexActivity activity;

	TripMapClickListener(BuyIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the trip map for the current trip. activity.trip must be set.
		ActivityNavigator.openTripMap(activity, activity.trip.getLiveId());
	}

}
