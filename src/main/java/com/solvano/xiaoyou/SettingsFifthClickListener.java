package com.solvano.xiaoyou;

import android.view.View;

class SettingsFifthClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsFifthClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens password reset. The clicked view is not used.
        ActivityNavigator.openResetPasswd(activity);
    }
}
