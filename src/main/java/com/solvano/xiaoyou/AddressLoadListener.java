/*
 * Receives the address-list response for AddressActivity and hides the progress indicator on
 * either outcome. When the result is accepted, the 'datas' list goes into the shared AddrDataMan
 * store and is then handed to the activity.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.AddrDataMan;
import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.List;
import java.util.Map;

class AddressLoadListener implements HttpModuleHandleListener
{
	final AddressActivity activity;

	AddressLoadListener(AddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onComplete(Object context, @SuppressWarnings("rawtypes") Map result)
	{
		activity.hideProgress();
		// When handleResultMap rejects the result, neither the store nor the screen is updated.
		if (activity.handleResultMap(result)) {
			List addresses = (List) result.get("datas");
			AddrDataMan.getAddrDataMan().loadAddrs(addresses);
			activity.setAddresses(addresses);
		}
	}

	@Override
	public void onFail(Object context, String errMsg)
	{
		activity.hideProgress();
	}
}
