/*
 * Click handler that closes the login screen by finishing its activity.
 */
package com.solvano.xiaoyou;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
