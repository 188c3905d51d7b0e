/*
 * Receives a page of seller products. A non-null "datas" list goes first into the shared
 * ProductDataMan store and then to the activity's onProductsLoaded, and a null list changes
 * nothing. A failed request only stops the list's refresh indicator.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.ProductDataMan;

import java.util.List;
import java.util.Map;

class SellerIndexDataListener implements HttpModuleHandleListener {

    final SellerIndexActivity activity;

    SellerIndexDataListener(SellerIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object userObject, String message) {
        activity.listView.stopRefresh();
    }

    @Override
    public void onComplete(Object userObject, Map m) {
        List products = (List) m.get("datas");
        if (products != null) {
            ProductDataMan.getProductDataMan().addProducts(products);
            activity.onProductsLoaded(products);
        }
    }
}
