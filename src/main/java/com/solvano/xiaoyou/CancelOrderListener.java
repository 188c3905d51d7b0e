/*
 * Asks the user to confirm cancelling the current order; the dialog's ConfirmCancelListener
 * reaches the activity back through this listener to cancel it.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.util.AlertDialogHelper;

class CancelOrderListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CancelOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      // 确认是否要取消此订单
      AlertDialogHelper.showDialog("取消订单", "确定要取消此订单吗？", "确认", "取消", activity, new ConfirmCancelListener(this));
    }
  }
