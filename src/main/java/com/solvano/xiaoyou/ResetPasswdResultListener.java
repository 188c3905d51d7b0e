/*
 * Handles the password-reset reply. When handleResultJson accepts it, this runs AppPrefs.logout,
 * then opens login and finishes the reset screen; a failed request shows the activity's failure
 * notice.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpHandleListener;
import com.solvano.xiaoyou.prefs.AppPrefs;

import org.json.JSONObject;

class ResetPasswdResultListener implements HttpHandleListener {

    final ResetPasswdActivity activity;

    ResetPasswdResultListener(ResetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String url, com.net.http.Response response, JSONObject responseJson) {
        if(activity.handleResultJson(responseJson)){
            AppPrefs.logout(activity);
            ActivityNavigator.toLogin(activity);

            activity.finish();
        }
    }

    @Override
    public void onFail(String url, String msg) {
        activity.showOperationFailed();
    }
}
