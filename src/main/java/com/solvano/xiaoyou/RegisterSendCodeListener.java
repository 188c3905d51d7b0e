/*
 * Handles the send-code reply. An accepted reply shows a toast, while a rejected reply or a failed
 * request rewinds the static send time.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpHandleListener;
import com.solvano.xiaoyou.util.ToastUtil;

import org.json.JSONObject;

class RegisterSendCodeListener implements HttpHandleListener {

    final RegisterActivity activity;

    RegisterSendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String url, com.net.http.Response response, JSONObject responseJson) {
        if(activity.handleResultJson(responseJson)){
            ToastUtil.show("发送验证码成功，请稍等！");
        } else {
            // Rewinding by 60,000 ms makes the stored send time a full minute old, which is the
            // same 60-second window the countdown handler uses.
            RegisterActivity.lastSendTime = System.currentTimeMillis() - 60 * 1000;
        }
    }

    @Override
    public void onFail(String url, String msg) {
        RegisterActivity.lastSendTime = System.currentTimeMillis() - 60 * 1000;
    }
}
