/*
 * On click, and only if the mobile input passes its check, this stamps the static send time,
 * starts the countdown and then requests the code.
 */
package com.solvano.xiaoyou;

import android.view.View;

class RegisterSendCodeClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.checkMobileInput()){
            // Stamped before startCountdown, so the countdown is measured from this click.
            RegisterActivity.lastSendTime = System.currentTimeMillis();
            activity.startCountdown();

            activity.sendValidCode();
        }
    }
}
