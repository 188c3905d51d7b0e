/*
 * Shares a webpage link to a WeChat chat or to the timeline through one shared instance. register
 * must run first: it stores the activity, creates and registers the API, and records whether
 * WeChat is installed and whether its API level allows timeline posts. shareToFriend and
 * shareToTimeline both go through share, which silently returns when there is no network or the
 * chosen scene is unsupported. Otherwise it builds a message from the stored URL, title,
 * description and the launcher icon, and sends it.
 */
package com.solvano.xiaoyou.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvano.xiaoyou.R;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WeChatShare {

    public static final String extraShareText = "EXTRA_SHARE_TEXT";
    public static final String extraShareImageUrl = "EXTRA_SHARE_IMAGE_URL";
    public static final String defaultTitle = "\u6765\u81ea\u60e0\u60e0\u8d2d\u7269\u52a9\u624b\u7684\u5206\u4eab";
    public static final String chooserTitle = "\u5206\u4eab\u5230...";

    private Activity activity;

    /**
     * Set by register; share uses it and the stored activity without checking for null.
     */
    private IWXAPI api;

    /**
     * True only when WeChat is installed and supports the API, as checked at register time.
     */
    private boolean apiAvailable;

    /**
     * Implies apiAvailable, so a timeline share needs both checks to pass.
     */
    private boolean timelineSupported;

    private String webpageUrl = "http://www.baidu.com";

    private String messageTitle = "test share";

    private String messageDescription = "test share sub title";

    private byte[] thumbData;

    private WeChatShare(){

    }

    /**
     * Created eagerly at class load; its fields stay unset until register is called.
     */
    private static WeChatShare instance = new WeChatShare();

    public static WeChatShare getInstance(){
        return instance;
    }

    public void register(Activity activity){
        this.activity = activity;

        this.api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        this.api.registerApp("YOUR_WECHAT_APP_ID");

        // Both checks run once per register, so later install or removal of WeChat goes unnoticed
        // until the next call.
        apiAvailable = this.api.isWXAppInstalled() && this.api.isWXAppSupportAPI();
        // 553779201 (0x21020001): 支持朋友圈的最低微信 API 版本
        timelineSupported = apiAvailable && this.api.getWXAppSupportAPI()
                >= 553779201;
    }


    public void shareToFriend(){
        share(ShareScene.SHARE_TO_FRIEND);
    }

    public void shareToTimeline(){
        share(ShareScene.SHARE_TO_TIMELINE);
    }

    private void share(ShareScene shareScene){
        // With no network, share returns without sending anything and without reporting back.
        if(!NetworkUtils.checkNetworkAvailable(activity)){
            return;
        }
        // An unavailable API blocks both scenes; an unsupported timeline blocks only timeline
        // shares.
        if(!apiAvailable || (shareScene == ShareScene.SHARE_TO_TIMELINE && !timelineSupported)){
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = this.webpageUrl;


        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = messageTitle;
        msg.description = messageDescription;


        // The thumbnail is decoded from the launcher icon on every share.
        Bitmap thumb_bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
        msg.setThumbImage(thumb_bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request a distinct transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The friend scene maps to a chat session; the other value maps to the timeline.
        req.scene = shareScene == ShareScene.SHARE_TO_FRIEND ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private enum ShareScene{
        SHARE_TO_FRIEND,SHARE_TO_TIMELINE
    }
}
