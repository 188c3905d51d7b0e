/*
 * Performs an Alipay payment for the given order string inside run() and forwards the raw result
 * string to the activity's handler as message code 1, the code PayResultHandler parses as a
 * payment result.
 */
package com.solvano.xiaoyou;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
    final OrderPayActivity activity;
    private final String payInfo;

    AlipayRunnable(OrderPayActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
      }
  }
