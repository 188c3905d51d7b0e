/*
 * Stores the first update entry from an accepted reply in activity.appUpdate, which
 * SettingsUpdateClickListener reads. refreshUpdateLabel runs for any accepted reply, even one with
 * an empty list, which leaves appUpdate unchanged; failures do nothing.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.AppUpdate;
import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.List;
import java.util.Map;

class SettingsUpdateDataListener implements HttpModuleHandleListener {

    final SettingsActivity activity;

    SettingsUpdateDataListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object userObject, String message) {

    }

    @Override
    public void onComplete(Object userObject, Map m) {
        if(activity.handleResultMap(m)){
            List<AppUpdate> appUpdates = (List<AppUpdate>) m.get("datas");
            if(appUpdates != null && appUpdates.size() > 0){
                activity.appUpdate = appUpdates.get(0);
            }
            activity.refreshUpdateLabel();
        }
    }
}
