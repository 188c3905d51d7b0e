/*
 * Submit click on the login screen; the login request is sent only when the activity's input
 * validation passes.
 */
package com.solvano.xiaoyou;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.validateInput()) activity.doLogin();
    }
}
