/*
 * Handles the nickname update response: an accepted result stores the new nickname on LoginUser
 * and closes the screen, otherwise any server msg is shown in the error tip.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.prefs.LoginUser;

import java.util.Map;

class NickNameUpdateListener implements HttpModuleHandleListener {
    final NickNameModActivity activity;
    /**
     * The nickname that was sent, written locally only after the server accepts it.
     */
    private final String nickName;

    NickNameUpdateListener(NickNameModActivity activity, String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }

    public void onComplete(Object obj, Map map) {
        if (activity.handleResultMap(map)) {
            LoginUser.getInstance().setNickName(nickName);
            activity.finish();
        } else if (map.get("msg") != null) activity.errorTipText.setText((new StringBuilder()).append("").append(map.get("msg")).toString());
    }

    /**
     * Network failures leave the screen unchanged.
     */
    public void onFail(Object obj, String s) {
    }
}
