package com.solvano.xiaoyou;

import android.view.View;

class AddressSelectListener implements View.OnClickListener {

	final ConfirmOrderActivity activity;

	AddressSelectListener(ConfirmOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		// Opens the address screen and hands over the order's current address.
		ActivityNavigator.openAddAddress(activity, activity.address);
	}
}
