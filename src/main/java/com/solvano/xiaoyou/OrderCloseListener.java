package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            OrderActivity

class OrderCloseListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderCloseListener(OrderActivity orderactivity) {
        activity = orderactivity;
    }

    public void onClick(View view) {
        // A click only finishes the activity.
        activity.finish();
    }
}
