/*
 * Confirm action for the cancel dialog: reads the order id through the owning listener's activity
 * and passes it to onCancelOrder as a string.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final CancelOrderListener owner;

    ConfirmCancelListener(CancelOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 点击确认，取消订单
        owner.activity.onCancelOrder(String.valueOf(owner.activity.order.getOrderId()));
      }
  }
