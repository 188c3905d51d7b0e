/*
 * Handles the server reply to an order cancel request made from a SuperOrderActivity. A reply that
 * handleResultMap accepts shows a success toast and reports the order id through onOrderChanged; a
 * rejected one only shows a failure toast and the screen stays open.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.Map;

class OrderCancelListener implements HttpModuleHandleListener {

    final SuperOrderActivity activity;
    private final String orderId;

    OrderCancelListener(SuperOrderActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onComplete(Object pObject, Map result) {
        if (activity.handleResultMap(result)) {
            ToastUtil.show(activity, "已取消订单");
            activity.onOrderChanged(orderId);
        } else {
            ToastUtil.show(activity, "取消订单失败，请稍后重试");
        }
    }

    @Override
    public void onFail(Object pObject, String msg) {
        ToastUtil.show(activity, "取消订单失败，请稍后重试");
        // A failed request, unlike a rejected one, also closes the activity.
        activity.finish();
    }
}
