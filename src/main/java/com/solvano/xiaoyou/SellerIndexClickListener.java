/*
 * Opens the seller index for the live id of the trip BuyIndexActivity holds, reading the trip at
 * click time.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SellerIndexClickListener implements View.OnClickListener {

	final BuyIndexActivity activity;

	SellerIndexClickListener(BuyIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// activity.trip must be set before a click, or this throws.
		ActivityNavigator.openSellerIndex(activity, activity.trip.getLiveId());
	}
}
