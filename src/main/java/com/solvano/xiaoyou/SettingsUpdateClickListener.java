/*
 * Runs the update check on click only after SettingsUpdateDataListener has stored an appUpdate;
 * until then, clicks do nothing.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingsUpdateClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsUpdateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.appUpdate != null){
            activity.checkAppUpdate(activity.appUpdate);
        }
    }
}
