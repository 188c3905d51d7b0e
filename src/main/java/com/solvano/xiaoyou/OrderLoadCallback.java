/*
 * Passes the full order-list response to the buyer orders fragment once its response check accepts
 * it.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.List;
import java.util.Map;

class OrderLoadCallback implements HttpModuleHandleListener { 
	final BuyerOrdersFragment fragment;

	OrderLoadCallback(BuyerOrdersFragment f) {
		this.fragment = f;
	}

	@Override
	public void onFail(Object target, String error) {
		// On failure only the refresh indicator is stopped; on success showOrders does that.
		fragment.listView.stopRefresh();
	}

	@Override
	public void onComplete(Object target, Map map) {
		if (fragment.checkResponse(map)) {
			List orders = (List) map.get("datas");
			if (orders != null) {
				fragment.showOrders(orders);
			}
		}
	}
	
}
