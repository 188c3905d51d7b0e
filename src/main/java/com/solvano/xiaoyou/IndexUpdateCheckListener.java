/*
 * Receives the update-check response for the index list and passes it to the activity's
 * checkUpdate.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.AppUpdate;
import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.List;
import java.util.Map;

class IndexUpdateCheckListener implements HttpModuleHandleListener {
    final IndexListActivity activity;

    IndexUpdateCheckListener(IndexListActivity activity) {
        this.activity = activity;
    }

    public void onComplete(Object obj, Map map) {
        // When the activity accepts the map, the first datas entry becomes appUpdate.
        if (activity.handleResultMap(map)) {
            List list = (List) map.get("datas");
            // An empty or absent datas list keeps the previous appUpdate, but checkUpdate still
            // runs.
            if (list != null && list.size() > 0) activity.appUpdate = (AppUpdate) list.get(0);
            activity.checkUpdate();
        }
    }

    /**
     * Failed checks are ignored.
     */
    public void onFail(Object obj, String s) {
    }
}
