/*
 * First step of logout in SettingsActivity; the logout itself is SettingsActivity.logout, which
 * SettingsLogoutConfirmClickListener calls.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingsLogoutClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsLogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only asks the activity to show the logout dialog.
        activity.showLogoutDialog();
    }
}
