/*
 * Click listener with an empty onClick, so a click on the view it is attached to does nothing.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingListEmptyClickListener implements View.OnClickListener{

    final SettingListActivity activity;

    SettingListEmptyClickListener(SettingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
