/*
 * Handles a long press on a favorite trip by showing a confirmation dialog. Its confirm button
 * holds a DeleteTripClickListener for that trip.
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.util.AlertDialogHelper;

class FavoriteTripLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavoriteTripActivity activity;

    FavoriteTripLongClickListener(FavoriteTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // The same one-row offset as FavoriteTripClickListener is applied.
        Trip trip = (Trip) activity.trips.get(position - 1);
        AlertDialogHelper.showDialog("", "", "", "", activity,
                new DeleteTripClickListener(this, trip));
        // Returning true consumes the long press, so the item click does not also open the trip.
        return true;
    }
}
