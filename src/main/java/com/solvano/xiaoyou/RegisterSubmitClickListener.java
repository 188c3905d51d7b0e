/*
 * Submits the registration on click, but only when the activity's checkRegisterInput passes; a
 * failed check sends nothing.
 */
package com.solvano.xiaoyou;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.checkRegisterInput()){
            activity.doRegister();
        }
    }
}
