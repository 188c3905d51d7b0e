/*
 * Click handler that opens nickname editing from a SettingsActivity, which it keeps as the context
 * for ActivityNavigator.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingsNickNameClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsNickNameClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens nickname editing. The clicked view is not used.
        ActivityNavigator.openNickNameMod(activity);
    }
}
