/*
 * Tests the favourites screen as opened from the me menu. favourites() logs in and returns the
 * started intent without opening it, so a test can first change the network or the server's data.
 * The list loads in the background, so tests wait on the row texts before asserting.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Favourite trips (J27 list, failure and retry; J28 open one; J29 remove one), reached from the me menu. */
public class FavoriteTripsTest extends ServerTest {

  /** Logs in and taps "favourites" in the me menu; returns the intent it starts. */
  private static Intent favourites(String mobile, String password) throws Exception {
    login(mobile, password);
    SettingListActivity me = open(intentFor(SettingListActivity.class));
    me.findViewById(R.id.favoriteBtn).performClick();
    return nextStarted(me);
  }

  @Test
  public void listsAndOpensFavourites() throws Exception {
    FavoriteTripActivity fav = open(favourites("13900000002", "buyer456"));
    // Both trip names must appear before the count is checked.
    waitFor(() -> texts(fav.listView).contains("东京银座药妆代购") && texts(fav.listView).contains("明洞化妆品"));
    assertEquals(2, fav.trips.size());
    // List position 2 maps to trips index 1: positions run one ahead of the data.
    fav.listView.performItemClick(null, 2, 0);
    // peek leaves the intent queued, so nextStarted can then read its liveId.
    assertEquals(BuyIndexActivity.class.getName(), shadowOf(fav).peekNextStartedActivity().getComponent().getClassName());
    assertEquals(((Trip) fav.trips.get(1)).getLiveId(), nextStarted(fav).getStringExtra("liveId"));
  }

  @Test
  public void failedLoadShowsRetryThatReloads() throws Exception {
    // The intent is taken first, so the login runs while the network is up.
    Intent intent = favourites("13900000002", "buyer456");
    ConnectivityManager net = (ConnectivityManager) XiaoYouApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo up = net.getActiveNetworkInfo();
    // Removing network info makes the first load fail at once, with a toast and the retry text.
    shadowOf(net).setActiveNetworkInfo(null);
    FavoriteTripActivity fav = open(intent);
    assertEquals("连不上网络咯!", ShadowToast.getTextOfLatestToast());
    assertTrue(fav.loadText.isShown());
    // Restoring the saved info lets the tap on loadText reload.
    shadowOf(net).setActiveNetworkInfo(up);
    fav.loadText.performClick();
    waitFor(() -> texts(fav.listView).contains("东京银座药妆代购"));
  }

  @Test
  public void longPressRemovesFavouriteOnServer() throws Exception {
    Intent intent = favourites("13800000001", "seller123");
    // no screen adds a favourite (jobs.md J29), so the data layer makes this user's own
    boolean[] added = {false};
    // A one-element array holds the flag, because the listener cannot assign a local variable.
    TripDataMan.getTripDataMan().checkInLiveRoomGroup("3", new HttpModuleHandleListener() {
      public void onComplete(Object tag, Map result) { added[0] = true; }
      public void onFail(Object tag, String msg) {}
    });
    // The favourite must exist on the server before the screen loads.
    waitFor(() -> added[0]);
    FavoriteTripActivity fav = open(intent);
    waitFor(() -> texts(fav.listView).contains("巴黎箱包"));
    // The long-click listener is called directly for the first row. Button 1 of the dialog
    // confirms removal.
    fav.listView.getOnItemLongClickListener().onItemLongClick(fav.listView, null, 1, 0);
    dialogButton(1).performClick();
    // The row leaves only after the server answers, so the test waits for the empty list.
    waitFor(() -> fav.trips.isEmpty());
    assertFalse(texts(fav.listView).contains("巴黎箱包"));
  }
}
