/*
 * Click handler that closes the order screen by finishing its activity.
 */
package com.solvano.xiaoyou;

import android.view.View;

class OrderCloseListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderCloseListener(OrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
