/*
 * Confirm action for the receipt dialog: reads the order id through the owning listener's activity
 * and passes it to onReceiveOrder as a string.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ConfirmReceiptListener implements View.OnClickListener {
    final ReceiptListener owner;

    ConfirmReceiptListener(ReceiptListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 点击确认，确认收货
        owner.activity.onReceiveOrder(String.valueOf(owner.activity.order.getOrderId()));
      }
  }
