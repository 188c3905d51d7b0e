/*
 * Handles the order list response: accepted results with a datas list are shown, and the progress
 * indicator is hidden after success, rejection or failure.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.List;
import java.util.Map;

class OrderDataListener implements HttpModuleHandleListener {
    final OrderActivity activity;

    OrderDataListener(OrderActivity activity) {
        this.activity = activity;
    }

    public void onComplete(Object obj, Map map) {
        if (activity.handleResultMap(map)) {
            List list = (List) map.get("datas");
            // A null datas list leaves the shown orders as they were.
            if (list != null) activity.showOrders(list);
        }
        activity.hideProgress();
    }

    public void onFail(Object obj, String s) {
        activity.hideProgress();
    }
}
