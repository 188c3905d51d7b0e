package com.solvano.xiaoyou;

import android.view.View;

class SettingsSeventhClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsSeventhClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only asks the activity to show the clear cache dialog.
        activity.showClearCacheDialog();
    }
}
