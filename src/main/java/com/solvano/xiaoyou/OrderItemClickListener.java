package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.PayOrder;

// Referenced classes of package com.solvano.xiaoyou:
//            OrderActivity, ActivityNavigator

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderActivity activity;

    OrderItemClickListener(OrderActivity orderactivity) {
        activity = orderactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Positions run one ahead of adapter items: position 1 opens item 0, and position 0 would
        // ask for item -1.
        PayOrder payorder = (PayOrder) activity.adapter.getItem(i - 1);
        ActivityNavigator.openOrderDetail(activity, payorder);
    }
}
