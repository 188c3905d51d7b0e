/*
 * Handler that advances the main activity by calling goNext for every message it receives,
 * whatever its contents.
 */
package com.solvano.xiaoyou;

import android.os.Handler;
import android.os.Message;

class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.goNext();
    }
}
