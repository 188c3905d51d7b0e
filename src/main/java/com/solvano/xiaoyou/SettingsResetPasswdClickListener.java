/*
 * Click handler that opens password reset from a SettingsActivity, which it keeps as the context
 * for ActivityNavigator.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingsResetPasswdClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsResetPasswdClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens password reset. The clicked view is not used.
        ActivityNavigator.openResetPasswd(activity);
    }
}
