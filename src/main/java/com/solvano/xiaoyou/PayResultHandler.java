/*
 * Handles the two message codes that AlipayRunnable (1, raw payment result string) and
 * AccountCheckRunnable (2, account-check boolean) post; any other code is ignored.
 */
package com.solvano.xiaoyou;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvano.xiaoyou.pay.PayResult;
import com.solvano.xiaoyou.util.SubmitGuard;

class PayResultHandler extends Handler {
    final OrderPayActivity activity;

    PayResultHandler(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs before the switch, so the guard is released for every message code, including
        // unknown ones.
        SubmitGuard.release();

        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status "9000" opens the success page; any other status opens the order detail
                // page instead, with "8000" toasted as still being confirmed and everything else
                // as failed. Both paths close this activity.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(this.activity, "支付成功",
                            Toast.LENGTH_SHORT).show();
                    ActivityNavigator.openPayOrderOkPage(this.activity, this.activity.order);
                    this.activity.finish();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(this.activity, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.activity, "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    ActivityNavigator.openOrderDetail(this.activity, this.activity.order);
                    this.activity.finish();
                }
                break;
            case 2:
                Toast.makeText(this.activity,
                        "检查结果为：" + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
