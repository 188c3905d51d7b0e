/*
 * Shows orders filtered by progress status in the buyer orders fragment once the fragment's
 * response check accepts the result; a failure is ignored.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.List;
import java.util.Map;

class ProgressOrderLoadCallback implements HttpModuleHandleListener {
	final BuyerOrdersFragment fragment;

	ProgressOrderLoadCallback(BuyerOrdersFragment f) {
		this.fragment = f;
	}

	@Override
	public void onFail(Object target, String error) {

	}

	@Override
	public void onComplete(Object target, Map map) {
		if (fragment.checkResponse(map)) {
			List orders = (List) map.get("datas");
			// A missing "datas" list leaves the current orders on screen.
			if (orders != null) {
				fragment.showOrders(orders);
			}
		}
	}

}
