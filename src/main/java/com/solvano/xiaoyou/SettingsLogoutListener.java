/*
 * Handles the logout reply. The progress indicator is hidden on every path: after an accepted
 * reply, which opens login with the flag true and finishes settings; after a rejected reply; and
 * after a failed request, which also shows "退出失败!".
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpHandleListener;
import com.solvano.xiaoyou.util.ToastUtil;

import org.json.JSONObject;

class SettingsLogoutListener implements HttpHandleListener {

    final SettingsActivity activity;

    SettingsLogoutListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String url, String msg) {
        ToastUtil.show("退出失败!");
        activity.hideProgress();
    }

    @Override
    public void onComplete(String url, com.net.http.Response response, JSONObject responseJson) {
        if(activity.handleResultJson(responseJson)){
            ActivityNavigator.openLoginFromIndex(activity, true);
            activity.finish();
        }
        activity.hideProgress();
    }
}
