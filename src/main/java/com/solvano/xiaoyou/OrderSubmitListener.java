/*
 * Submits the order only after the confirm screen's validation passes; otherwise the tap does
 * nothing here.
 */
package com.solvano.xiaoyou;

import android.view.View;

class OrderSubmitListener implements View.OnClickListener {

	final ConfirmOrderActivity activity;

	OrderSubmitListener(ConfirmOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateOrder()) {
			activity.submitOrder();
		}
	}
}
