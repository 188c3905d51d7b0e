/*
 * Receives WeChat callbacks: onCreate passes the launching intent to a WeChat API instance with
 * this activity as the handler. Only responses of type 2 are handled; for those, the error code is
 * mapped to a toast string and the activity is closed.
 */
package com.solvano.xiaoyou.share;

import android.app.Activity;
import android.os.Bundle;

import com.solvano.xiaoyou.R;
import com.solvano.xiaoyou.util.ToastUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IWXAPI api;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent dispatches the callback in the intent to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 2: 发送消息到微信的回应
        if (resp.getType() == 2) {
            // For any other response type the activity neither shows a toast nor finishes.
            int stringRes;
            // Success, cancel and auth-denied get their own messages; any other code falls to the
            // generic unknown message.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    stringRes = R.string.wx_errcode_success;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    stringRes = R.string.wx_errcode_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    stringRes = R.string.wx_errcode_deny;
                    break;
                default:
                    stringRes = R.string.wx_errcode_unknown;
                    break;
            }
            ToastUtil.show(stringRes);
            // Closes the activity right after the toast.
            finish();
        }
    }
}
