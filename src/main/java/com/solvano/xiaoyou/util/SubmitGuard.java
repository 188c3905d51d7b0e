/*
 * Keeps a single app-wide flag so that one submission runs at a time. tryAcquire shows a toast and
 * returns false when the network is down or the flag is already set; otherwise it sets the flag.
 * Each successful tryAcquire needs a later release, or every later attempt is refused.
 */
package com.solvano.xiaoyou.util;

import com.solvano.xiaoyou.XiaoYouApplication;

public class SubmitGuard
{

    public static boolean tryAcquire()
    {
        XiaoYouApplication app = XiaoYouApplication.getInstance();
        // The network is checked first, so an attempt made offline leaves the flag as it is.
        if(!NetworkUtils.isNetworkConnected(app))
        {
            ToastUtil.show(app, "\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01");
            return false;
        }
        if(inProgress)
        {
            ToastUtil.show(app, "\u8BF7\u52FF\u91CD\u590D\u64CD\u4F5C\uFF01");
            return false;
        } else
        {
            inProgress = true;
            return true;
        }
    }

    public static void release()
    {
        inProgress = false;
    }

    private static volatile boolean inProgress = false;

}
