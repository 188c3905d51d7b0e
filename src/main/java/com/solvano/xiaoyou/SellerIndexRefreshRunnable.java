package com.solvano.xiaoyou;

class SellerIndexRefreshRunnable implements Runnable {

    final SellerIndexActivity activity;

    SellerIndexRefreshRunnable(SellerIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countingDown) {
            activity.adapter.refreshCountdowns();
        }
        // Reposts itself every second whatever countingDown is. The loop stops only when it is removed
        // from the handler.
        activity.handler.postDelayed(this, 1000);
    }
}
