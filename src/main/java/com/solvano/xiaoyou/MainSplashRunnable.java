package com.solvano.xiaoyou;

// Referenced classes of package com.solvano.xiaoyou:
//            MainActivity

class MainSplashRunnable implements Runnable {
    final MainActivity activity;

    MainSplashRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public void run() {
        try {
            // Blocks the running thread for 1000 ms. An interrupt ends the wait early, and the
            // message is still sent.
            Thread.sleep(1000L);
        } catch (InterruptedException interruptedexception) {
        }
        activity.handler.sendMessage(activity.handler.obtainMessage());
    }
}
