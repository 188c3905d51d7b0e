/*
 * Applies a finished order load on the handler's thread: redraws the list adapter, stamps the
 * current time as last refresh, and ends the pull-to-refresh animation.
 */
package com.solvano.xiaoyou;

import android.os.Handler;
import android.os.Message;

import com.solvano.xiaoyou.util.TimeUtil;

class RefreshHandler extends Handler {
    final OrderListFragment owner;

    RefreshHandler(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
        owner.adapter.notifyDataSetChanged();
        owner.listView.setRefreshTime(TimeUtil.getCurrentTime());
        owner.listView.stopRefresh();
      }
  }
