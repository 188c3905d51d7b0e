package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            IndexListActivity

class IndexReloadClickListener implements View.OnClickListener {
    final IndexListActivity activity;

    IndexReloadClickListener(IndexListActivity indexlistactivity) {
        activity = indexlistactivity;
    }

    public void onClick(View view) {
        // Loads only while activity.loading is true, which IndexTripDataListener.onFail sets.
        if (activity.loading) activity.loadTrips();
    }
}
