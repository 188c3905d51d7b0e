/*
 * Handles the add-address reply for AddAddressActivity: handleResultMap judges the result map,
 * finishWithResult runs only on acceptance, and every path, failure included, ends in
 * hideProgress; the failure message is not shown.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.Map;

/**
 * Closes the screen with a result only when the response is accepted; progress is hidden either
 * way.
 */
class AddressAddListener implements HttpModuleHandleListener
{
	final AddAddressActivity activity;

	AddressAddListener(AddAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onComplete(Object context, @SuppressWarnings("rawtypes") Map result)
	{
		if (activity.handleResultMap(result)) {
			activity.finishWithResult();
		}
		activity.hideProgress();
	}

	@Override
	public void onFail(Object context, String errMsg)
	{
		activity.hideProgress();
	}
}
