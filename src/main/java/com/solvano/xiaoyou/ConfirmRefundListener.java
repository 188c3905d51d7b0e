/*
 * Confirm action for the refund dialog: reads the order id through the owning listener's activity
 * and passes it to onRefundOrder as a string.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ConfirmRefundListener implements View.OnClickListener {
    final RefundListener owner;

    ConfirmRefundListener(RefundListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 点击确认，退款
        owner.activity.onRefundOrder(String.valueOf(owner.activity.order.getOrderId()));
      }
  }
