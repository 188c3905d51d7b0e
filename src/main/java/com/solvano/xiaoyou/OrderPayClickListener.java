/*
 * Opens the payment screen of OrderDetailActivity's order through ActivityNavigator; the activity
 * is both the starting context and the source of the order.
 */
package com.solvano.xiaoyou;

import android.view.View;

class OrderPayClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderPayClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Opens payment for the order the activity holds at click time, not at construction.
        ActivityNavigator.openOrderPay(activity, activity.order);
    }
}
