/*
 * Handles the login HTTP response. When the activity accepts the JSON, the nickname, user id,
 * photo URL and xcode from the response, plus the mobile given by the caller, are stored on the
 * shared LoginUser instance, which is marked logged in before the screen closes. The progress
 * indicator is hidden on every path, including parse and network failure.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpHandleListener;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements HttpHandleListener {
    final LoginActivity activity;
    /**
     * Comes from the caller, not from the response, and is stored only after every field parsed.
     */
    private final String mobile;

    LoginResponseListener(LoginActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    public void onComplete(String requestUrl, com.net.http.Response response, JSONObject jsonobject) {
        if (activity.handleResultJson(jsonobject)) {
            try {
                LoginUser.getInstance().setNickName(jsonobject.getString("nickName"));
                LoginUser.getInstance().setUserId(jsonobject.getLong("userId"));
                LoginUser.getInstance().setPhotoUrl(jsonobject.getString("photoUrl"));
                LoginUser.getInstance().setXcode(jsonobject.getString("xcode"));
                LoginUser.getInstance().setLoggedIn(true);
                LoginUser.getInstance().setMobile(mobile);
            } catch (JSONException e) {
                ToastUtil.show(activity, "\u767B\u5F55\u89E3\u6790\u5931\u8D25\uFF01");
                activity.hideProgress();
                return;
            }
            // fromIndex decides whether the index list is opened before this screen finishes.
            if (activity.fromIndex) ActivityNavigator.openIndexList(activity);
            activity.finish();
        }
        activity.hideProgress();
    }

    public void onFail(String requestUrl, String errorMsg) {
        activity.showOperationFailed();
        activity.hideProgress();
    }
}
