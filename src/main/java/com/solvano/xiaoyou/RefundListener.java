/*
 * Asks the user to confirm refunding the current order; the dialog's ConfirmRefundListener reaches
 * the activity back through this listener.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.util.AlertDialogHelper;

class RefundListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    RefundListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      // 确认是否要退款
      AlertDialogHelper.showDialog("确认退款", "确定要退款吗，退款会经过审核退款？", "退款", "取消", activity, new ConfirmRefundListener(this));
    }
  }
