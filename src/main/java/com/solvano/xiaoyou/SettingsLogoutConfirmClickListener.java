/*
 * Confirm step of logout: a click hands straight to SettingsActivity.logout, with no check of its
 * own.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingsLogoutConfirmClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsLogoutConfirmClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's logout. The clicked view is not used.
        activity.logout();
    }
}
