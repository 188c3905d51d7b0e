package com.solvano.xiaoyou;

import android.view.View;

class SettingsSixthClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsSixthClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the about page. The clicked view is not used.
        ActivityNavigator.openAbout(activity);
    }
}
