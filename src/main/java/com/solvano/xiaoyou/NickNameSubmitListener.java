package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            NickNameModActivity

class NickNameSubmitListener implements View.OnClickListener {
    final NickNameModActivity activity;

    NickNameSubmitListener(NickNameModActivity nicknamemodactivity) {
        activity = nicknamemodactivity;
    }

    public void onClick(View view) {
        // saveNickName runs only when validateNickName returns true.
        if (activity.validateNickName()) activity.saveNickName();
    }
}
