package com.solvano.xiaoyou;

import android.view.View;

class AddressSelectListener implements View.OnClickListener {

	final ConfirmOrderActivity activity;

	AddressSelectListener(ConfirmOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		// Opens the address list to pick the order's address.
		ActivityNavigator.openAddressListForOrder(activity);
	}
}
