/*
 * Handles the server reply to an order confirmation. On success it opens the new order's detail
 * screen by id and closes the confirm screen.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.util.SubmitGuard;

import java.util.Map;

class ConfirmOrderCallback implements HttpModuleHandleListener {
    final ConfirmOrderActivity activity;

    ConfirmOrderCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object tag, String msg) {
        // Releases the submit guard on failure too, so the user can submit again.
        SubmitGuard.release();
    }

    @Override
    public void onComplete(Object tag, Map result) {
        if(activity.handleResultMap(result)) {
            // The id is read from the result map and turned into a string before it is passed on.
            String orderId = String.valueOf(result.get(""));
            ActivityNavigator.openOrderDetailById(activity, orderId);
            activity.finish();
        }

        SubmitGuard.release();
    }
}
