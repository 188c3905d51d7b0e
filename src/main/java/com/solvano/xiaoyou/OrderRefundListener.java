/*
 * Handles the server reply to a refund request for an order, made from a SuperOrderActivity. If
 * handleResultMap accepts the reply, a success toast shows and onOrderChanged gets the order id;
 * otherwise only a failure toast shows.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.Map;

class OrderRefundListener implements HttpModuleHandleListener {

    final SuperOrderActivity activity;
    private final String orderId;

    OrderRefundListener(SuperOrderActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onComplete(Object pObject, Map result) {
        if (activity.handleResultMap(result)) {
            ToastUtil.show(activity, "已提交退款订单");
            activity.onOrderChanged(orderId);
        } else {
            ToastUtil.show(activity, "退款失败，请稍后重试");
        }
    }

    @Override
    public void onFail(Object pObject, String msg) {
        ToastUtil.show(activity, "退款失败，请稍后重试");
        // A failed request, unlike a rejected one, also finishes the activity.
        activity.finish();
    }
}
