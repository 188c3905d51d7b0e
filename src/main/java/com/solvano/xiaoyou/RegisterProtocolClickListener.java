/*
 * Passes the owning RegisterActivity to ActivityNavigator.openRegProtocol on every click, so the
 * protocol page starts from the registration screen.
 */
package com.solvano.xiaoyou;

import android.view.View;

/**
 * Opens the registration protocol page. The clicked view is not used.
 */
class RegisterProtocolClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterProtocolClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openRegProtocol(activity);
    }
}
