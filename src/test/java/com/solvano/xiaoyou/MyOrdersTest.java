/*
 * Drives three order screens against the stub server: the buyer's status tabs, the seller's
 * per-trip order tabs and the all-orders list. Each time it finds the seeded paid order by its
 * order code. paidRow scans the adapter, not the visible children, so it also finds rows not yet
 * drawn. partyLabel renders that row by itself, and openPaidRow clicks it and checks the extra on
 * the detail screen that opens. Every test logs in first, because each list loads the logged-in
 * user's orders.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.PayOrder;
import com.solvano.xiaoyou.dta.TripDataMan;

import org.junit.Test;

/** J60-J64: the order lists of buyer and seller, on the seed's paid order 900001 (trip "1", buyer 小明, seller 阿游). */
public class MyOrdersTest extends ServerTest {

  static final String PAID = "XY20250220900001";

  /** The list position of the paid order, or -1 while it is not listed (rows off screen count too). */
  static int paidRow(ListView list) {
    // Goes through adapter items, not list children, so rows not yet laid out are still seen.
    // Items that are not PayOrder are skipped.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object row = list.getAdapter().getItem(i);
      if (row instanceof PayOrder && PAID.equals(((PayOrder) row).getOrderCode())) {
        return i;
      }
    }
    return -1;
  }

  /** The label the paid order's row shows before the other party's name. */
  static String partyLabel(ListView list) {
    // A fresh row view is built with no recycled view, so the label can be read even when the row
    // is off screen.
    View row = list.getAdapter().getView(paidRow(list), null, list);
    return ((TextView) row.findViewById(R.id.maijialabel)).getText().toString();
  }

  /** Clicks the row of the paid order and checks that its order screen opens. */
  static void openPaidRow(Activity screen, ListView list) throws Exception {
    list.performItemClick(null, paidRow(list), 0);
    OrderDetailActivity detail = open(nextStarted(screen));
    assertEquals(PAID, ((PayOrder) detail.getIntent().getSerializableExtra("order")).getOrderCode());
  }

  static ListView page(BuyerOrderTabActivity screen, int tab) {
    // Each tab is a fragment held by the pager adapter, and its view must already exist; it does
    // once the screen has been set up.
    return ((MainPagerAdapter) screen.viewPager.getAdapter()).getItem(tab).getView().findViewById(R.id.xListView);
  }

  @Test
  public void buyerOrdersByStatusTabs() throws Exception {   // J60-J62
    login(OrderTest.BUYER, OrderTest.BUYER_PW);
    BuyerOrderTabActivity screen = open(intentFor(BuyerOrderTabActivity.class));
    waitFor(() -> paidRow(page(screen, 0)) > 0 && paidRow(page(screen, 2)) > 0);
    assertEquals("卖家：阿游", partyLabel(page(screen, 0)));
    // Clicks the six titles from last to first, so the pager moves through each index and ends on
    // 0, where the paid row is then opened.
    for (int i = 5; i >= 0; i--) {
      screen.tabTitles[i].performClick();
      assertEquals(i, screen.viewPager.getCurrentItem());
    }
    openPaidRow(screen, page(screen, 0));
  }

  @Test
  public void sellerOrdersOfOwnTrip() throws Exception {   // J63
    login("13800000001", "seller123");
    IndexListActivity home = open(intentFor(IndexListActivity.class));
    waitFor(() -> TripDataMan.getTripDataMan().getLiveRoom("1") != null);
    // Clears the queue so that the next started activity read below is the order tab, not one that
    // home started while loading.
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    ActivityNavigator.openOrderTab(home, TripDataMan.getTripDataMan().getLiveRoom("1"));
    OrderTabActivity screen = open(nextStarted(home));
    MainPagerAdapter pages = (MainPagerAdapter) screen.viewPager.getAdapter();
    ListView byProduct = pages.getItem(0).getView().findViewById(R.id.xListView);
    ListView byBuyer = pages.getItem(1).getView().findViewById(R.id.xListView);
    waitFor(() -> paidRow(byProduct) > 0 && paidRow(byBuyer) > 0);
    assertEquals("买家：小明", partyLabel(byProduct));
    // The third title selects pager page 1, the by-buyer list.
    screen.findViewById(R.id.tv_title3).performClick();
    assertEquals(1, screen.viewPager.getCurrentItem());
    openPaidRow(screen, byBuyer);
  }

  @Test
  public void allOrdersList() throws Exception {   // J64
    login(OrderTest.BUYER, OrderTest.BUYER_PW);
    OrderActivity screen = open(intentFor(OrderActivity.class));
    waitFor(() -> paidRow(screen.listView) > 0);
    openPaidRow(screen, screen.listView);
    screen.findViewById(R.id.toIndexBtn).performClick();
    assertTrue(screen.isFinishing());
  }
}
