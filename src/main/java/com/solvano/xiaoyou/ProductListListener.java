/*
 * Receives a product list result for the buy index screen. When the result map holds a "datas"
 * list, the items go into the shared product store and then the activity draws the route from the
 * same map.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.ProductDataMan;

import java.util.List;
import java.util.Map;

class ProductListListener implements HttpModuleHandleListener {

	final BuyIndexActivity activity;

	ProductListListener(BuyIndexActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onComplete(Object obj, Map resultMap) {
		List items = (List) resultMap.get("datas");
		// A missing "datas" list skips both steps, so no route is drawn either.
		if (items != null) {
			ProductDataMan.getProductDataMan().addProducts(items);
			activity.drawRoute(resultMap);
		}
	}

	@Override
	public void onFail(Object obj, String msg) {

	}

}
