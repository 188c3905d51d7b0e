package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.prefs.LoginUser;

import java.util.Map;

// Referenced classes of package com.solvano.xiaoyou:
//            NickNameModActivity

class NickNameUpdateListener implements HttpModuleHandleListener {
    final NickNameModActivity activity;
    private final String nickName;

    NickNameUpdateListener(NickNameModActivity nicknamemodactivity, String s) {
        activity = nicknamemodactivity;
        nickName = s;
    }

    public void onComplete(Object obj, Map map) {
        // The local nickname changes only after the server accepts it. On rejection, a non-null
        // msg is shown as text; otherwise the tip is left unchanged.
        if (activity.handleResultMap(map)) {
            LoginUser.getInstance().setNickName(nickName);
            activity.finish();
        } else if (map.get("msg") != null) activity.errorTipText.setText((new StringBuilder()).append("").append(map.get("msg")).toString());
    }

    /**
     * Failures are ignored.
     */
    public void onFail(Object obj, String s) {
    }
}
