// Plain stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which cannot be had here:
// WeChat's answer to a request. The stand-in WeChat never answers.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
        public static final int ERR_AUTH_DENIED = -4;
    }

    /**
     * The SDK's BaseResp also carries errStr and transaction.
     */
    public int errCode;

    /** The kind of request answered; 2 answers a sent message. */
    public abstract int getType();
}
