/*
 * Click handler for a SettingListActivity row that leads to the buyer order tab, gated by the
 * activity's checkLogin.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingListOrdersClickListener implements View.OnClickListener {

    /**
     * Activity kept both for the login check and as the context passed to ActivityNavigator.
     */
    final SettingListActivity activity;

    SettingListOrdersClickListener(SettingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the buyer order tab only when checkLogin returns false. A true result does nothing
        // here.
        if(!activity.checkLogin()){
            ActivityNavigator.openBuyerOrderTab(activity);
        }
    }
}
