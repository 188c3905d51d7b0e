package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            IndexListActivity

class IndexLoadMoreClickListener implements View.OnClickListener {
    final IndexListActivity activity;

    IndexLoadMoreClickListener(IndexListActivity indexlistactivity) {
        activity = indexlistactivity;
    }

    public void onClick(View view) {
        // Loads only while activity.loading is true, which IndexTripDataListener.onFail sets.
        if (activity.loading) activity.loadTrips();
    }
}
