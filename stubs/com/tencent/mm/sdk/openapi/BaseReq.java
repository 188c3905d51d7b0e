// Plain stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which cannot be had here:
// a request to WeChat.
package com.tencent.mm.sdk.openapi;

/**
 * Unlike the WeChat SDK's BaseReq, this one has no getType or checkArgs.
 */
public abstract class BaseReq {
    public String transaction;
}
