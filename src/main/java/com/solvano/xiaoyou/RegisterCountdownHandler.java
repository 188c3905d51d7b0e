/*
 * Ticks the 60-second send-code countdown on the register screen. Each message, whatever its what,
 * rewrites the button label from the activity's elapsed seconds. Once more than 60 have passed, it
 * restores the button and the mobile field and cancels the timer.
 */
package com.solvano.xiaoyou;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

class RegisterCountdownHandler extends Handler {

    final RegisterActivity activity;

    private final Timer timer;

    RegisterCountdownHandler(RegisterActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.validCodeButton.setText("请等待(" + (60 - activity.getElapsedSeconds()) + "s)");
        if(activity.getElapsedSeconds() > 60){
            activity.validCodeButton.setText("获取验证码");
            activity.validCodeButton.setEnabled(true);
            activity.mobileEdit.setEnabled(true);
            timer.cancel();
        }
    }
}
