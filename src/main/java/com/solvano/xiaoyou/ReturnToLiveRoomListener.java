/*
 * Navigates from PayOrderOkActivity to the buy index screen for its order's live id, then
 * finishes; activity.order must be non-null at click time.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ReturnToLiveRoomListener implements View.OnClickListener {
    final PayOrderOkActivity activity;

    ReturnToLiveRoomListener(PayOrderOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the live room of the paid order and closes this screen.
        ActivityNavigator.openBuyIndex(this.activity, this.activity.order.getLiveId());
        this.activity.finish();
      }
  }
