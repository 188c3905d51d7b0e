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
    public void onItemClick(AdapterView av, View v, int i, long ss) {
        Trip trip = (Trip) activity.trips.get(i - 1);
        ActivityNavigator.openBuyIndexForTrip(activity, trip);
    }
}
