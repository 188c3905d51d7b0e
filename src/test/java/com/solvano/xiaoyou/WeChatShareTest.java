/*
 * Checks sharing to WeChat on a device where WeChat reports as not installed, and the manifest
 * entries WeChat uses to reach the app. With a network present, both share calls must end
 * silently, with no toast and no started screen. With no active network, the friend share shows
 * the not-connected message instead. The last part resolves the reply activity and the refresh
 * broadcast receiver by their manifest names.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.solvano.xiaoyou.share.WXEntryActivity;
import com.solvano.xiaoyou.share.WeChatShare;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J69: sharing to WeChat when WeChat is not installed (as the stand-in reports), and WeChat's entry points. */
public class WeChatShareTest extends ServerTest {

  @Test
  public void shareWithoutWeChat() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AboutActivity screen = open(intentFor(AboutActivity.class));
    WeChatShare.getInstance().register(screen);
    WeChatShare.getInstance().shareToFriend();
    WeChatShare.getInstance().shareToTimeline();
    assertNull(ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(screen).peekNextStartedActivity());

    // With no active network the share shows the network message even though WeChat is missing,
    // which gave no message above.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    WeChatShare.getInstance().shareToFriend();
    assertEquals(app.getString(R.string.network_not_connected), ShadowToast.getTextOfLatestToast());

    // WeChat finds the app's reply screen and register receiver by the names the manifest gives
    Intent reply = new Intent().setClassName(app, "com.solvano.xiaoyou.wxapi.WXEntryActivity");
    // targetActivity is set only on an activity-alias, so this shows the wxapi name is an alias
    // onto the share package's WXEntryActivity.
    assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(reply, 0).activityInfo.targetActivity);
    Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
    assertTrue(shadowOf(app).hasReceiverForIntent(refresh));
  }
}
