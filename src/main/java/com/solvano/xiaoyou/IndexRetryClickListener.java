package com.solvano.xiaoyou;

import android.view.View;

class IndexRetryClickListener implements View.OnClickListener {
    final IndexListActivity activity;

    IndexRetryClickListener(IndexListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Same gate as reload: nothing reloads unless a failed fetch set activity.loadFailed.
        if (activity.loadFailed) activity.loadTrips();
    }
}
