/*
 * Reloads the favorite trips on tap, but only after the last load has failed.
 */
package com.solvano.xiaoyou;

import android.view.View;

class FavoriteReloadClickListener implements View.OnClickListener {
    final FavoriteTripActivity activity;

    FavoriteReloadClickListener(FavoriteTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When loadFailed is false, the tap does nothing.
        if(activity.loadFailed) {
            activity.loadTrips();
        }
    }
}
