/*
 * Raises the order quantity. The count in the quantity field is parsed and incremented by
 * NumberUtil, then written back to that field and to the total count.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.util.NumberUtil;

class QuantityIncreaseListener implements View.OnClickListener {

	final ConfirmOrderActivity activity;

	QuantityIncreaseListener(ConfirmOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		String numberStr = activity.numberText.getText().toString();
		int num = NumberUtil.parseIncremented(numberStr);

		activity.numberText.setText(String.valueOf(num));
		activity.totalNumText.setText(String.valueOf(num));
		// The total price is recomputed from the product for the new count, so all three views
		// stay in step.
		activity.totalMoneyText.setText("￥" + activity.product.totalAgentPrice(num));
	}
}
