/*
 * Ticks once a second, updating the countdown only while countingDown is set, then always reposts
 * itself, so the loop continues after counting stops.
 */
package com.solvano.xiaoyou;

class AutoRefreshRunnable implements Runnable {
    final ProductDetailActivity activity;

    AutoRefreshRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countingDown)
          activity.updateCountdown();
        activity.handler.postDelayed(this, 1000L);
      }
  }
