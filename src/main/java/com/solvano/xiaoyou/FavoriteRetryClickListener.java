/*
 * Retries loading the favorite trips on tap, only while loadFailed is set.
 */
package com.solvano.xiaoyou;

import android.view.View;

class FavoriteRetryClickListener implements View.OnClickListener {
    final FavoriteTripActivity activity;

    FavoriteRetryClickListener(FavoriteTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // FavoriteTripLoadCallback.onFail sets this flag.
        if(activity.loadFailed) {
            activity.loadTrips();
        }
    }
}
