/*
 * Click handler that opens the address list from a SettingsActivity, which it keeps as the context
 * for ActivityNavigator.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingsAddressClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsAddressClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the address list. The clicked view is not used.
        ActivityNavigator.openAddressList(activity);
    }
}
