/*
 * Asks the user to confirm receipt of the current order; the dialog's ConfirmReceiptListener
 * reaches the activity back through this listener.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.util.AlertDialogHelper;

class ReceiptListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ReceiptListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      // 确认是否要确认收货
      AlertDialogHelper.showDialog("确认收货", "确定要确认收货吗？", "确认", "取消", activity, new ConfirmReceiptListener(this));
    }
  }
