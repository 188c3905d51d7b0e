/*
 * Click handler for a SettingListActivity row that leads to the settings screen, gated by the
 * activity's checkLogin.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingListSettingsClickListener implements View.OnClickListener {

    /**
     * Activity kept both for the login check and as the navigation context.
     */
    final SettingListActivity activity;

    SettingListSettingsClickListener(SettingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens settings only when checkLogin returns false. A true result does nothing here.
        if(!activity.checkLogin()){
            ActivityNavigator.openSettings(activity);
        }
    }
}
