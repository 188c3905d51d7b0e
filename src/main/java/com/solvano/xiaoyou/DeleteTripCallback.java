/*
 * Reacts to the server reply after a favorite trip is deleted by reloading the trip list.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.Map;

class DeleteTripCallback implements HttpModuleHandleListener {
    final DeleteTripClickListener owner;

    DeleteTripCallback(DeleteTripClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(Object tag, String msg) {
        // A failed delete shows a toast and leaves the list unchanged.
        ToastUtil.show("");
    }

    @Override
    public void onComplete(Object tag, Map result) {
        // Reaches the activity through the long-click listener that created the delete listener.
        if (owner.outer.activity.handleResultMap(result)) {
            owner.outer.activity.loadTrips();
        }
    }
}
