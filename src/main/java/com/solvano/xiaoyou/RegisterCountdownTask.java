/*
 * Timer task that sends a what=1 message to the handler on each run. This moves each countdown
 * tick off the Timer's background thread and onto the Handler's thread, where the views are
 * updated.
 */
package com.solvano.xiaoyou;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {

    final RegisterActivity activity;

    private final Handler handler;

    RegisterCountdownTask(RegisterActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        final Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }
}
