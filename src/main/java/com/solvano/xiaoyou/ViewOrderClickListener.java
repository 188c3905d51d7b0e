/*
 * On the payment-success page, the view-order button opens the detail page for the paid order and
 * closes the success page.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ViewOrderClickListener implements View.OnClickListener {
    final PayOrderOkActivity activity;

    ViewOrderClickListener(PayOrderOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openOrderDetail(this.activity, this.activity.order);
        this.activity.finish();
      }
  }
