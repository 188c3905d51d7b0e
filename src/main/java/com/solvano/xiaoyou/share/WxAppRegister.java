/*
 * On each received broadcast, registers the app with WeChat, but only when WeChat reports API
 * support.
 */
package com.solvano.xiaoyou.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxAppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        // When API support is missing, the app is not registered.
        if (!api.isWXAppSupportAPI()) {
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
