/*
 * Asks the user to confirm shipping the current order; the dialog's ConfirmShipListener reaches
 * the activity back through this listener.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.util.AlertDialogHelper;

class ShipOrderListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShipOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 确认是否要发货
        AlertDialogHelper.showDialog("确认发货", "确定要确认发货吗？", "确认", "取消", activity, new ConfirmShipListener(this));
      }
  }
