/*
 * Submit click on the nickname screen; saveNickName runs only when validateNickName returns true.
 */
package com.solvano.xiaoyou;

import android.view.View;

class NickNameSubmitListener implements View.OnClickListener {
    final NickNameModActivity activity;

    NickNameSubmitListener(NickNameModActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.validateNickName()) activity.saveNickName();
    }
}
