/*
 * Asks the user to confirm deleting the current order; the dialog's ConfirmDeleteListener reaches
 * the activity back through this listener to delete it.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.util.AlertDialogHelper;

class DeleteOrderListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    DeleteOrderListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      // 确认是否要删除此订单
      AlertDialogHelper.showDialog("删除订单", "确定要删除此订单吗？", "删除", "取消", activity, new ConfirmDeleteListener(this));
    }
  }
