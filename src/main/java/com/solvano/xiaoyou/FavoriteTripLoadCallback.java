/*
 * Receives the result of a favorite-trip load. It fills the activity, or puts it into the failed
 * state that the reload and retry listeners check.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;

import java.util.List;
import java.util.Map;

class FavoriteTripLoadCallback implements HttpModuleHandleListener {
    final FavoriteTripActivity activity;

    FavoriteTripLoadCallback(FavoriteTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object tag, String msg) {
        // Stops the refresh and loading animation, and shows the load text so the user has
        // something to tap to retry.
        activity.listView.stopRefresh();
        activity.loadAnimation.stop();
        activity.loadText.setVisibility(View.VISIBLE);
        activity.loadFailed = true;
    }

    @Override
    public void onComplete(Object tag, Map result) {
        // A null result skips the data step, but the spinner still stops and the loading container
        // still hides.
        if (result != null) {
            List<Trip> trips = (List<Trip>) result.get("datas");
            // The trips are stored in TripDataMan before they are shown, so other screens can look
            // them up by liveId.
            TripDataMan.getTripDataMan().addLiveRooms(trips);
            activity.showTrips(trips);
        }
        activity.listView.stopRefresh();
        activity.loadAnimation.stop();
        activity.loadContainer.setVisibility(View.GONE);
    }
}
