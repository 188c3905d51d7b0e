package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            IndexListActivity

class IndexRetryClickListener implements View.OnClickListener {
    final IndexListActivity activity;

    IndexRetryClickListener(IndexListActivity indexlistactivity) {
        activity = indexlistactivity;
    }

    public void onClick(View view) {
        // Same gate as reload: nothing reloads unless a failed fetch set activity.loading.
        if (activity.loading) activity.loadTrips();
    }
}
