/*
 * Confirm action for the ship dialog: reads the order id through the owning listener's activity
 * and passes it to onShipOrder as a string.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ConfirmShipListener implements View.OnClickListener {
    final ShipOrderListener owner;

    ConfirmShipListener(ShipOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 点击确认，确认发货
        owner.activity.onShipOrder(String.valueOf(owner.activity.order.getOrderId()));
      }
  }
