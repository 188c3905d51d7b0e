/*
 * Exercises the me menu both logged out and logged in, and the About screen's slide-to-close.
 * clicked() taps an entry and returns the class of the activity it started, consuming that intent.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;

/** The me menu: J8 own nickname and avatar, J9-J11 entries behind the login gate, J12 live room entry; J19 About. */
public class MeMenuTest extends ServerTest {

  private static String clicked(SettingListActivity me, int id) {
    me.findViewById(id).performClick();
    return nextStarted(me).getComponent().getClassName();
  }

  @Test
  public void loggedOutShowsNoNameAndEntriesAskForLogin() throws Exception {
    SettingListActivity me = open(intentFor(SettingListActivity.class));
    // Logged out, the nickname label is empty and each gated entry opens login instead.
    assertEquals("", me.nicknameLabel.getText().toString());
    for (int id : new int[] {R.id.settingBtn, R.id.favoriteBtn, R.id.orderBtn}) {
      assertEquals(LoginActivity.class.getName(), clicked(me, id));
    }
  }

  @Test
  public void loggedInShowsUserAndOpensEntries() throws Exception {
    login("13800000001", "seller123");
    SettingListActivity me = open(intentFor(SettingListActivity.class));
    assertTrue(texts(me.getWindow().getDecorView()).contains("阿游"));
    ImageView photo = me.findViewById(R.id.photoImage);
    // The avatar loads in the background. A RoundedDrawable shows it went through the rounded
    // displayer.
    waitFor(() -> photo.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
    assertEquals(SettingsActivity.class.getName(), clicked(me, R.id.settingBtn));
    assertEquals(FavoriteTripActivity.class.getName(), clicked(me, R.id.favoriteBtn));
    assertEquals(BuyerOrderTabActivity.class.getName(), clicked(me, R.id.orderBtn));
    // For this user the live room button is hidden, and clicking it starts nothing: the last
    // started intent stays the same object.
    assertFalse(me.myLiveRoomBtn.isShown());
    Intent last = shadowOf(me).peekNextStartedActivity();
    me.myLiveRoomBtn.performClick();
    assertSame(last, shadowOf(me).peekNextStartedActivity());
  }

  @Test
  public void aboutOpensFromSettingsAndClosesOnLongSlide() throws Exception {
    login("13800000001", "seller123");
    SettingsActivity settings = open(intentFor(SettingsActivity.class));
    settings.findViewById(R.id.aboutBtn).performClick();
    AboutActivity about = open(nextStarted(settings));
    View layout = about.findViewById(R.id.slidingFinishLayout);
    assertTrue(texts(layout).contains("关于"));
    // A 40-pixel slide is too short to close the screen.
    slide(layout, 40);
    assertFalse(about.isFinishing());
    // Sliding three quarters of the width closes it.
    slide(layout, layout.getWidth() * 3 / 4);
    assertTrue(about.isFinishing());
  }

  /**
   * Sends a down, a move and an up at y=100, starting at x=10 and ending dx pixels to the right.
   */
  private static void slide(View view, int dx) {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10 + dx, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10 + dx, 100, 0));
  }
}
