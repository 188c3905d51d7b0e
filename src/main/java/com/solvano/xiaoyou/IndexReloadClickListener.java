/*
 * Retries the trip list load from IndexListActivity on click, but only after a failed load;
 * otherwise the click is ignored.
 */
package com.solvano.xiaoyou;

import android.view.View;

class IndexReloadClickListener implements View.OnClickListener {
    final IndexListActivity activity;

    IndexReloadClickListener(IndexListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Loads only while activity.loadFailed is true, which IndexTripDataListener.onFail sets.
        if (activity.loadFailed) activity.loadTrips();
    }
}
