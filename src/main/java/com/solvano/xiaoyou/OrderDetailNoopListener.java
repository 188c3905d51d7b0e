package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            OrderDetailActivity

class OrderDetailNoopListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailNoopListener(OrderDetailActivity paramOrderDetailActivity) {
		this.activity = paramOrderDetailActivity;
	}

	/**
	 * Clicks are consumed here and change nothing.
	 */
	public void onClick(View paramView) {
	}
}
