/*
 * Confirm action for the delete dialog: reads the order id through the owning listener's activity
 * and passes it to onDeleteOrder as a string.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteOrderListener owner;

    ConfirmDeleteListener(DeleteOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 点击确认，删除订单
        owner.activity.onDeleteOrder(String.valueOf(owner.activity.order.getOrderId()));
      }
  }
