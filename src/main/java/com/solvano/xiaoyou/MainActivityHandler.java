package com.solvano.xiaoyou;

import android.os.Handler;
import android.os.Message;

// Referenced classes of package com.solvano.xiaoyou:
//            MainActivity

class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity mainactivity) {
        activity = mainactivity;
    }

    /**
     * Any message, whatever its contents, moves the activity on via goNext.
     */
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.goNext();
    }
}
