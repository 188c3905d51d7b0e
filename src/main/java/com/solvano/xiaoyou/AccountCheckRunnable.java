/*
 * Runs the Alipay account-existence check in run() and posts the boolean result to the activity's
 * handler as message code 2, the code PayResultHandler shows as a toast.
 */
package com.solvano.xiaoyou;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AccountCheckRunnable implements Runnable {
    final OrderPayActivity activity;

    AccountCheckRunnable(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean check = new PayTask(activity).checkAccountIfExist();
        Message msg = new Message();
        msg.what = 2;
        msg.obj = check;
        this.activity.handler.sendMessage(msg);
      }
  }
