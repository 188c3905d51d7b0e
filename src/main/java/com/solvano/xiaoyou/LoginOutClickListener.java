/*
 * Keeps a reference to the logout activity; clicks routed here have no effect.
 */
package com.solvano.xiaoyou;

import android.view.View;

class LoginOutClickListener implements View.OnClickListener {
    final LoginOutActivity activity;

    LoginOutClickListener(LoginOutActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    }
}
