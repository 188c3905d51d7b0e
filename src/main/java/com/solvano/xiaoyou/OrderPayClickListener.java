package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            OrderDetailActivity, ActivityNavigator

class OrderPayClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderPayClickListener(OrderDetailActivity orderdetailactivity) {
        activity = orderdetailactivity;
    }

    public void onClick(View view) {
        // Opens payment for the order the activity holds at click time, not at construction.
        ActivityNavigator.openOrderPay(activity, activity.order);
    }
}
