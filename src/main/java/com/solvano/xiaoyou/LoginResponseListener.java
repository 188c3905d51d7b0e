package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpHandleListener;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

// Referenced classes of package com.solvano.xiaoyou:
//            LoginActivity, ActivityNavigator

class LoginResponseListener implements HttpHandleListener {
    final LoginActivity activity;
    private final String token;

    LoginResponseListener(LoginActivity loginactivity, String s) {
        activity = loginactivity;
        // Saved as the user's mobile on success; this value comes from the caller, not from the
        // response.
        token = s;
    }

    public void onComplete(String s, com.net.http.Response j1, JSONObject jsonobject) {
        if (activity.handleResultJson(jsonobject)) {
            try {
                // Any missing or mistyped field throws JSONException and jumps to the toast.
                LoginUser.getInstance().setNickName(jsonobject.getString("nickName"));
                LoginUser.getInstance().setUserId(Long.valueOf(jsonobject.getLong("userId")));
                LoginUser.getInstance().setPhotoUrl(jsonobject.getString("photoUrl"));
                LoginUser.getInstance().setXcode(jsonobject.getString("xcode"));
                LoginUser.getInstance().setLoggedIn(true);
                LoginUser.getInstance().setMobile(token);
            } catch (JSONException jsonexception) {
                ToastUtil.show(activity, "\u767B\u5F55\u89E3\u6790\u5931\u8D25\uFF01");
                activity.hideProgress();
                return;
            }
            // Reopens the index only when the login was started from it, then closes this screen.
            if (activity.fromIndex) ActivityNavigator.openIndexList(activity);
            activity.finish();
        }
        // Runs whether or not handleResultJson accepted the response.
        activity.hideProgress();
    }

    public void onFail(String s, String s1) {
        activity.showOperationFailed();
        activity.hideProgress();
    }
}
