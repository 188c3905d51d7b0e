package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.TripDataMan;

import java.util.List;
import java.util.Map;

class IndexTripDataListener implements HttpModuleHandleListener {
    final IndexListActivity activity;

    IndexTripDataListener(IndexListActivity activity) {
        this.activity = activity;
    }

    public void onComplete(Object obj, Map map) {
        // A null map skips the data update but still stops the animation and hides the container.
        if (map != null) {
            List list = (List) map.get("datas");
            TripDataMan.getTripDataMan().addLiveRooms(list);
            activity.showTrips(list);
        }
        activity.loadAnimation.stop();
        activity.loadContainer.setVisibility(View.GONE);
    }

    public void onFail(Object obj, String s) {
        // Shows the retry text and sets loadFailed, so retry and reload clicks
        // will reload.
        activity.listView.stopRefresh();
        activity.loadAnimation.stop();
        activity.loadText.setVisibility(View.VISIBLE);
        activity.loadFailed = true;
    }
}
