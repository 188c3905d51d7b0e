/*
 * Checks home's own actions and the what's-new pager. Each test opens a screen, acts on it, and
 * reads the intent it started from the shadow activity's queue. nextStarted consumes that intent,
 * so a later call sees only later starts. The swipe test relies on this to show that one swipe
 * starts home once.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.solvano.xiaoyou.dta.Trip;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2 what's new, and home's own actions: J4 open a trip, J5 update check, J6 Back twice, J7 the me menu. */
public class HomeActionsTest extends ServerTest {

  @Test
  public void whatsNewPagesThenEntersHomeByTapOrSwipe() throws Exception {
    Whatsnew screen = open(intentFor(Whatsnew.class));
    ViewPager pager = screen.findViewById(R.id.whatsnew_viewpager);
    // Four pages. Stepping through them moves the indicator to the fourth dot.
    assertEquals(4, pager.getAdapter().getCount());
    for (int i = 1; i < 4; i++) {
      pager.setCurrentItem(i);
      shadowOf(Looper.getMainLooper()).idle();
    }
    ImageView dot3 = screen.findViewById(R.id.page3);
    assertEquals(R.drawable.page_now, shadowOf(dot3.getDrawable()).getCreatedFromResId());
    // Reaching the last page alone does not leave the screen; only the button or a swipe does.
    assertFalse(screen.isFinishing());
    withText(pager, "点击进入").get(0).performClick();
    assertEquals(IndexListActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    assertTrue(screen.isFinishing());

    Whatsnew again = open(intentFor(Whatsnew.class));
    ViewPager pager2 = again.findViewById(R.id.whatsnew_viewpager);
    // Jumping without animation lays out the last page's view at once.
    pager2.setCurrentItem(3, false);
    shadowOf(Looper.getMainLooper()).idle();
    View last = withText(pager2, "点击进入").get(0);
    // A leftward drag from x=200, moving in 10-pixel steps from 170 down to 110, counts as a swipe
    // past the last page.
    last.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
    for (int x = 170; x > 100; x -= 10) {
      last.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 100, 0));
    }
    assertEquals(IndexListActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    assertNull("one swipe opens home once", shadowOf(again).getNextStartedActivity());
    assertTrue(again.isFinishing());
  }

  @Test
  public void tripRowOpensTripAndUserButtonOpensMeMenu() throws Exception {
    IndexListActivity home = open(intentFor(IndexListActivity.class));
    waitFor(() -> home.trips.size() > 1);
    home.listView.performItemClick(null, 2, 0);
    assertEquals(BuyIndexActivity.class.getName(), shadowOf(home).peekNextStartedActivity().getComponent().getClassName());
    assertEquals(((Trip) home.trips.get(1)).getLiveId(), nextStarted(home).getStringExtra("liveId"));

    home.findViewById(R.id.userBtn).performClick();
    assertEquals(SettingListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
  }

  @Test
  public void updateDialogOnlyForNewerVersionAndStartsDownload() throws Exception {
    IndexListActivity same = open(intentFor(IndexListActivity.class));
    // The update check has answered once appUpdate is set. With the installed version unchanged,
    // no dialog appears.
    waitFor(() -> same.appUpdate != null);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(ShadowDialog.getLatestDialog());

    Context app = same.getApplicationContext();
    // Setting the installed versionCode to 0 makes the server's version newer, so the next home
    // shows the dialog.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
    IndexListActivity home = open(intentFor(IndexListActivity.class));
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(texts(dialog.getWindow().getDecorView()).contains("发现新版本：当前版本 1"));
    withText(dialog.getWindow().getDecorView(), "升级").get(0).performClick();
    DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
    // The upgrade button enqueues exactly one download, for the app file's URL.
    assertEquals(1, shadowOf(downloads).getRequestCount());
    assertEquals("http://app.shop.example/shopapp.apk",
        shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
  }

  @Test
  public void backTwiceQuicklyExits() throws Exception {
    IndexListActivity home = open(intentFor(IndexListActivity.class));
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    Thread.sleep(900); // the screen reads the wall clock
    // A press 900 ms after the first does not exit. Instead it starts a new window, so the press
    // right after it does exit.
    home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertFalse(home.isFinishing());
    home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertTrue(home.isFinishing());
  }
}
