/*
 * Pay button click starts payment by asking the activity to request a payment signature.
 */
package com.solvano.xiaoyou;

import android.view.View;

class PayButtonListener implements View.OnClickListener {
    final OrderPayActivity activity;

    PayButtonListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestPaySign();
      }
  }
