/*
 * Click handler that opens the about page from a SettingsActivity, which it keeps as the context
 * for ActivityNavigator.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingsAboutClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsAboutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the about page. The clicked view is not used.
        ActivityNavigator.openAbout(activity);
    }
}
