/*
 * Ends a product submission. The activity closes only when the server accepts the result.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.util.SubmitGuard;

import java.util.Map;

class ProductSaveListener implements HttpModuleHandleListener
{
	final AddProductActivity activity;

	ProductSaveListener(AddProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFail(Object context, String errMsg)
	{
		// SubmitGuard is released on both outcomes, which lets another submission start.
		SubmitGuard.release();
	}

	@Override
	public void onComplete(Object context, @SuppressWarnings("rawtypes") Map result)
	{
		if (activity.handleResultMap(result)) {
			activity.finish();
		}
		SubmitGuard.release();
	}
}
