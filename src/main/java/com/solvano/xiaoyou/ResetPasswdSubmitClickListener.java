/*
 * Submits the password reset on click, but only when the activity's checkResetInput passes; a
 * failed check sends nothing.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ResetPasswdSubmitClickListener implements View.OnClickListener {

    final ResetPasswdActivity activity;

    ResetPasswdSubmitClickListener(ResetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if(activity.checkResetInput()){
            activity.doResetPasswd();
        }
    }
}
