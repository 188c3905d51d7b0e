package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.TripDataMan;

import java.util.List;
import java.util.Map;

// Referenced classes of package com.solvano.xiaoyou:
//            IndexListActivity

class IndexTripDataListener implements HttpModuleHandleListener {
    final IndexListActivity activity;

    IndexTripDataListener(IndexListActivity indexlistactivity) {
        activity = indexlistactivity;
    }

    public void onComplete(Object obj, Map map) {
        // A null map skips the data update but still stops the animation and hides the container
        // (8 is View.GONE).
        if (map != null) {
            List list = (List) map.get("datas");
            TripDataMan.getTripDataMan().addLiveRooms(list);
            activity.showTrips(list);
        }
        activity.loadAnimation.stop();
        activity.loadContainer.setVisibility(8);
    }

    public void onFail(Object obj, String s) {
        // Shows the retry text (0 is View.VISIBLE) and sets loading, so retry and load-more clicks
        // will reload.
        activity.listView.stopRefresh();
        activity.loadAnimation.stop();
        activity.loadText.setVisibility(0);
        activity.loading = true;
    }
}
