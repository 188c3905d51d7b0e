/*
 * Opens the detail screen for the tapped order.
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.PayOrder;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderActivity activity;

    OrderItemClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is not an order row, so one is subtracted to reach the adapter index; the
        // item must be a PayOrder.
        PayOrder order = (PayOrder) activity.adapter.getItem(position - 1);
        ActivityNavigator.openOrderDetail(activity, order);
    }
}
