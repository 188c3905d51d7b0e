package com.solvano.xiaoyou;

import android.view.View;

class SettingsSecondClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsSecondClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's logout. The clicked view is not used.
        activity.logout();
    }
}
