/*
 * Keeps a reference to the order detail activity; clicks routed here have no effect.
 */
package com.solvano.xiaoyou;

import android.view.View;

class OrderDetailNoopListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailNoopListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
	}
}
