/*
 * Singleton that requests payment signing for an order at URLS.PAY_SIGN and forwards the raw
 * result Map or the error text to a CallBackListener.
 */
package com.solvano.xiaoyou.dta;

import java.util.Map;

public class PayDataMan extends SuperDataMan {

    private static PayDataMan payDataMan;

    private PayDataMan() {}

    public static synchronized PayDataMan getPayDataMan() {
        if (payDataMan == null) {
            payDataMan = new PayDataMan();
        }

        return payDataMan;
    }

    public void paySign(String orderId, final CallBackListener listener) {
        PayOrder order = new PayOrder();
        // Long.valueOf throws NumberFormatException for text that is not a whole number, before
        // any request goes out.
        order.setOrderId(Long.valueOf(orderId));

        handle(URLS.PAY_SIGN, order, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object requestData, Map result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFail(Object requestData, String errorMsg) {
                listener.onFail(errorMsg);
            }
        });
    }
}
