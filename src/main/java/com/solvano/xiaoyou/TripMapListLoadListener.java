/*
 * Takes a product-list response for the trip map and adds its 'datas' products to the shared
 * ProductDataMan. It then has the activity draw the route from the full result.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.ProductDataMan;

import java.util.List;
import java.util.Map;

class TripMapListLoadListener implements HttpModuleHandleListener
{
	final TripMapActivity mapActivity;

	TripMapListLoadListener(TripMapActivity activity)
	{
		this.mapActivity = activity;
	}

	@Override
	public void onFail(Object context, String errMsg)
	{
	}

	@Override
	public void onComplete(Object context, Map result)
	{
			List products = (List) result.get("datas");
			// Without 'datas', nothing is stored or drawn. Failures are ignored entirely.
			if (products != null) {
				ProductDataMan.getProductDataMan().addProducts(products);
				mapActivity.drawRoute(result);
			}
	}
}
