/*
 * Handles the register request's reply. If the activity's handleResultJson accepts it, this shows
 * a success toast, opens login and finishes the register screen; a failed request shows the
 * activity's failure notice instead.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpHandleListener;
import com.solvano.xiaoyou.util.ToastUtil;

import org.json.JSONObject;

class RegisterResultListener implements HttpHandleListener {

    final RegisterActivity activity;

    RegisterResultListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String url, com.net.http.Response response, JSONObject responseJson) {
        if(activity.handleResultJson(responseJson)){
            ToastUtil.show("注册成功！");
            ActivityNavigator.toLogin(activity);
            activity.finish();
        }
    }

    @Override
    public void onFail(String url, String msg) {
        activity.showOperationFailed();
    }
}
