/*
 * Ticks the 60-second send-code countdown on the password-reset screen. Each message, whatever its
 * what, shows 60 minus the elapsed seconds, so 45 elapsed gives "请等待(15s)". Past 60 it restores
 * the button and the mobile field and cancels the timer.
 */
package com.solvano.xiaoyou;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

class ResetPasswdCountdownHandler extends Handler {

    final ResetPasswdActivity activity;

    private final Timer timer;

    ResetPasswdCountdownHandler(ResetPasswdActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Read once, so the label and the limit check use the same value.
        long elapsedSeconds = activity.getElapsedSeconds();
        activity.validCodeButton.setText("请等待(" + (60 - elapsedSeconds) + "s)");
        if(elapsedSeconds > 60){
            activity.validCodeButton.setText("获取验证码");
            activity.validCodeButton.setEnabled(true);
            activity.mobileEdit.setEnabled(true);
            timer.cancel();
        }
    }
}
