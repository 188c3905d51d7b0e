/*
 * Handles the address-list response for the order confirmation screen. When the activity accepts
 * the result, the first returned address becomes the order's address and is shown, and the whole
 * list goes to the shared address store.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.AddrDataMan;
import com.solvano.xiaoyou.dta.Address;
import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.util.SubmitGuard;

import java.util.List;
import java.util.Map;

class AddressLoadCallback implements HttpModuleHandleListener {
	final ConfirmOrderActivity activity;

	AddressLoadCallback(ConfirmOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onFail(Object target, String error) {
	}

	@Override
	public void onComplete(Object target, Map map) {
		if (activity.handleResultMap(map)) {
			List addresses = (List) map.get("datas");
			if (addresses != null && addresses.size() > 0) {
				activity.address = (Address) addresses.get(0);
				activity.showAddress();
			}
			// Runs even when "datas" is missing or empty, so the store receives that value as it
			// is.
			AddrDataMan.getAddrDataMan().loadAddrs(addresses);
		}
		// Reached on every completed response, accepted or not.
		SubmitGuard.release();
	}
}
