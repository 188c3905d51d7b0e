/*
 * Runs when the user confirms the delete dialog. It asks TripDataMan to delete the chosen trip by
 * liveId and passes the reply to DeleteTripCallback.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;

class DeleteTripClickListener implements View.OnClickListener {
    final FavoriteTripLongClickListener outer;
    private final Trip trip;

    DeleteTripClickListener(FavoriteTripLongClickListener outer, Trip trip) {
        this.outer = outer;
        this.trip = trip;
    }

    @Override
    public void onClick(View v) {
        TripDataMan.getTripDataMan().deleteVisitLiveRoom(trip.getLiveId(), new DeleteTripCallback(this));
    }
}
