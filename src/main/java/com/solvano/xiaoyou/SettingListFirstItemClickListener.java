package com.solvano.xiaoyou;

import android.view.View;

class SettingListFirstItemClickListener implements View.OnClickListener {

    final SettingListActivity activity;

    SettingListFirstItemClickListener(SettingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens settings only when checkLogin returns false. A true result does nothing here.
        if(!activity.checkLogin()){
            ActivityNavigator.openSettings(activity);
        }
    }
}
