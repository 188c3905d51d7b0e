/*
 * Receives the product list reply for BuyIndexProductFragment and ends its pull-down refresh in
 * every case, success or failure.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.ProductDataMan;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.List;
import java.util.Map;

class ProductListLoadListener implements HttpModuleHandleListener {

    final BuyIndexProductFragment fragment;

    ProductListLoadListener(BuyIndexProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(Object pObject, String msg) {
        fragment.listView.stopRefresh();
        ToastUtil.show("拉取数据失败.");
    }

    @Override
    public void onComplete(Object pObject, Map result) {
        List dataList = (List) result.get("datas");
        // A missing "datas" entry leaves the shown rows unchanged; otherwise the list is added to
        // ProductDataMan and then replaces the fragment's rows.
        if (dataList != null) {
            ProductDataMan.getProductDataMan().addProducts(dataList);
            fragment.showProducts(dataList);
        }
        fragment.listView.stopRefresh();
    }
}
