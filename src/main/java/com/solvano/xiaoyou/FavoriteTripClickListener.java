/*
 * Opens the buy screen for a tapped favorite trip.
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.Trip;

class FavoriteTripClickListener implements AdapterView.OnItemClickListener {
    final FavoriteTripActivity activity;

    FavoriteTripClickListener(FavoriteTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // List positions run one ahead of the trips list, so position 1 maps to trips index 0;
        // position 0 is not a trip row.
        Trip trip = (Trip) activity.trips.get(position - 1);
        ActivityNavigator.openBuyIndexForTrip(activity, trip);
    }
}
