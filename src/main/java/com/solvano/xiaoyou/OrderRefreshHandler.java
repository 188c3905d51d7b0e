/*
 * Handler that, on any message, refreshes the order list adapter, stamps the list with the current
 * time and ends its pull-to-refresh state.
 */
package com.solvano.xiaoyou;

import android.os.Handler;
import android.os.Message;

import com.solvano.xiaoyou.util.TimeUtil;

class OrderRefreshHandler extends Handler {
    final OrderActivity activity;

    OrderRefreshHandler(OrderActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The data change is signalled before the refresh ends, so the rows are redrawn first.
        activity.adapter.notifyDataSetChanged();
        activity.listView.setRefreshTime(TimeUtil.currentTime());
        activity.listView.stopRefresh();
    }
}
