/*
 * Stores the order check values returned for the confirm screen, a digest id and a timestamp, on
 * the activity.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.CallBackListener;
import com.solvano.xiaoyou.util.ToastUtil;

class OrderCheckCallback implements CallBackListener {
	final ConfirmOrderActivity activity;

	OrderCheckCallback(ConfirmOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onSuccess(Object object) {
		Object[] values = (Object[]) object;
		String digestId = (String) values[0];
		// Going through String.valueOf accepts either a number or a numeric string: Integer 42 and
		// "42" both give 42L, and other text throws NumberFormatException.
		Long timestamp = Long.parseLong(String.valueOf(values[1]));

		activity.digestId = digestId;
		activity.timestamp = timestamp;
	}

	@Override
	public void onFail(String error) {
		ToastUtil.show(activity, "获取订单校验码失败");
	}
}
