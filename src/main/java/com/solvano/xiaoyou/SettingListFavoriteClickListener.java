/*
 * Runs SettingListActivity.checkLogin on every click before deciding whether ActivityNavigator
 * opens the favorite trips screen, so any side effect of checkLogin happens on each tap.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingListFavoriteClickListener implements View.OnClickListener {

    final SettingListActivity activity;

    SettingListFavoriteClickListener(SettingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens favorite trips only when checkLogin returns false. A true result does nothing
        // here.
        if(!activity.checkLogin()){
            ActivityNavigator.openFavoriteTrips(activity);
        }
    }
}
