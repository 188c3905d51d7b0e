/*
 * Starts a download for the AppUpdate fixed at construction, passing its title and version code
 * joined by one space as the startDownload argument.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.dta.AppUpdate;

class SettingsUpdateInfoClickListener implements View.OnClickListener{

    final SettingsActivity activity;
    private final AppUpdate update;

    SettingsUpdateInfoClickListener(SettingsActivity activity, AppUpdate update) {
        this.activity = activity;
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload(update.getTitle() + " " + update.getVerCode());
    }
}
