/*
 * Waits about one second, then sends an empty message to the main activity's handler.
 */
package com.solvano.xiaoyou;

class MainSplashRunnable implements Runnable {
    final MainActivity activity;

    MainSplashRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
        }
        activity.handler.sendMessage(activity.handler.obtainMessage());
    }
}
