/*
 * Shows the live-room entry on the settings list when the activity's handleResultMap accepts the
 * reply and its "datas" list has at least one entry. A rejected reply, an empty or missing list,
 * or a failed request leaves both views as they were.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.List;
import java.util.Map;

class SettingListDataListener implements HttpModuleHandleListener {

    final SettingListActivity activity;

    SettingListDataListener(SettingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object userObject, String message) {

    }

    @Override
    public void onComplete(Object userObject, Map m) {
        if(activity.handleResultMap(m)){
            List audits = (List) m.get("datas");
            if(audits != null && audits.size() > 0){
                activity.myLiveRoomHead.setVisibility(View.VISIBLE);
                activity.myLiveRoomBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
