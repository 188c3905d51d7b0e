/*
 * Checks trip 1's seller product list and its product pages: what each row and page shows, the
 * deadline badge and countdown, the links to images and comments, and the buy button's checks.
 * openSellerList and openProduct move between screens as the user does, while row and text read
 * what the adapter and views draw. deadlineStates edits the listed Product objects in place and
 * redraws rows. The product pages opened afterwards show those edited deadlines.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Product;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J35, J37-J43: the seller's product list and the product page, with their deadline states and the buy button. */
public class ProductPageTest extends ServerTest {

  /** The trip page's "全部商品" button opens trip 1's seller list (seed products 501, 504) and waits for it. */
  static SellerIndexActivity openSellerList() throws Exception {
    BuyIndexActivity trip = TripPageTest.openTrip();
    trip.findViewById(R.id.productListBtn).performClick();
    SellerIndexActivity seller = open(nextStarted(trip));
    // Two products are seeded for trip 1; waiting for both avoids reading a half-loaded list.
    waitFor(() -> seller.products.size() >= 2);
    return seller;
  }

  /** Taps a product's row in the seller list and opens the product page. */
  static ProductDetailActivity openProduct(SellerIndexActivity seller, long prodId) throws Exception {
    // List positions run two past the product indexes, skipping the rows above the products.
    seller.listView.performItemClick(null, index(seller, prodId) + 2, 0);
    Intent intent = nextStarted(seller);
    assertEquals(prodId, intent.getLongExtra("productId", 0));
    return open(intent);
  }

  /** A row of the seller list as its adapter draws it: name, price, badge, and the countdown when shown. */
  static String row(View v) {
    String s = text(v, R.id.productTitle) + " " + text(v, R.id.priceText) + " " + text(v, R.id.typeIcon);
    boolean counting = v.findViewById(R.id.willDeadLineTime).getVisibility() == View.VISIBLE;
    // The hours:minutes pair is added only while the countdown container is visible.
    return counting ? s + " " + text(v, R.id.typeIconHour) + ":" + text(v, R.id.typeIconMinutes) : s;
  }

  static int index(SellerIndexActivity seller, long prodId) {
    int i = 0;
    // Loops until the id matches; an id not in the list runs past the end and throws.
    while (((Product) seller.products.get(i)).getProdId() != prodId) {
      i++;
    }
    return i;
  }

  static View row(SellerIndexActivity seller, int i) {
    return seller.adapter.getView(i, null, seller.listView);
  }

  static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  static String text(android.app.Activity a, int id) {
    return text(a.getWindow().getDecorView(), id);
  }

  @Test
  public void sellerListOpensProductPage() throws Exception {
    SellerIndexActivity seller = openSellerList();
    // The header's count must equal the size of the loaded list.
    assertEquals("" + seller.products.size(), text(seller.headerView, R.id.pNumText));
    assertEquals("东京 东京银座药妆代购", text(seller.headerView, R.id.liveAddrText) + " " + text(seller.headerView, R.id.liveTitleText));
    assertEquals("资生堂面霜 ￥219 限时", row(row(seller, index(seller, 501))));
    assertEquals("象印电饭煲 ￥1280 限时", row(row(seller, index(seller, 504))));

    ProductDetailActivity page = openProduct(seller, 501);
    assertEquals("资生堂面霜", text(page, R.id.pTitleText));
    assertEquals("￥219", text(page, R.id.priceText));
    assertTrue(text(page, R.id.leftNumLabel).matches("已买：\\d+/10"));
    assertEquals("1/2", text(page, R.id.imageNumLabel));
    assertEquals("限时", text(page, R.id.typeIcon));
    // Here the badge shows, but the countdown stays hidden.
    assertEquals(View.GONE, page.findViewById(R.id.willDeadLineTime).getVisibility());
    waitFor(() -> page.loadMoreBtn.isShown());
    assertEquals("评论(1)", text(page, R.id.commenttext));
    assertEquals("小明", text(page, R.id.userName));
    assertEquals("是正品吗？", text(page, R.id.commentContent));

    page.findViewById(R.id.mainImage).performClick();
    assertEquals(ImageViewActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    // Clears the queue so that each loop pass reads only what its own click started.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    // All three controls open the comment screen for product 501. Only the last one is opened, to
    // check its content.
    for (int id : new int[] {R.id.commentimg, R.id.loadMoreBtn, R.id.commenttext}) {
      page.findViewById(id).performClick();
      Intent comments = nextStarted(page);
      assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
      assertEquals(501L, comments.getLongExtra("productId", 0));
      if (id == R.id.commenttext) {
        CommentActivity list = open(comments);
        waitFor(() -> texts(list.listView).contains("小明\n"));
        assertTrue(texts(list.listView).contains("是正品吗？"));
      }
    }
  }

  @Test
  public void deadlineStates() throws Exception {
    SellerIndexActivity seller = openSellerList();
    long now = System.currentTimeMillis();
    Product first = (Product) seller.products.get(0);
    Product second = (Product) seller.products.get(1);
    // One deadline is an hour ahead and one a second past; the rows are drawn from these edited
    // objects.
    first.setDeadlinetime(now + 3600 * 1000L);
    second.setDeadlinetime(now - 1000);
    // This row view is made before time advances, so the later check sees the view update its own
    // countdown.
    View soonRow = row(seller, 0);
    assertEquals(second.getProdName() + " ￥" + second.prodAgentPrice() + " 过期", row(row(seller, 1)));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // After one idle second, at least a second of the hour has gone. 3600 s minus at least 1 s
    // leaves 59 minutes and some seconds, shown as 00:59.
    assertEquals(first.getProdName() + " ￥" + first.prodAgentPrice() + " 限时 00:59", row(soonRow));
    seller.onDestroy();
    // The countdown refresh runs on the activity's handler; after onDestroy, no message may remain
    // on it.
    assertFalse("leaving the list ends its countdown refresh", seller.handler.hasMessagesOrCallbacks());

    ProductDetailActivity soon = openProduct(seller, first.getProdId());
    assertEquals("限时", text(soon, R.id.typeIcon));
    assertEquals(View.VISIBLE, soon.findViewById(R.id.willDeadLineTime).getVisibility());
    assertEquals("00:59", text(soon, R.id.typeIconHour) + ":" + text(soon, R.id.typeIconMinutes));

    ProductDetailActivity expired = openProduct(seller, second.getProdId());
    assertEquals("过期", text(expired, R.id.typeIcon));
    assertEquals(View.GONE, expired.findViewById(R.id.willDeadLineTime).getVisibility());
    expired.findViewById(R.id.buyProductBtn).performClick();
    // Peeking leaves the queue untouched; the click started nothing.
    assertNull("an expired product cannot be bought", shadowOf(expired).peekNextStartedActivity());
  }

  @Test
  public void buyChecksNetworkThenLogin() throws Exception {
    ProductDetailActivity page = openProduct(openSellerList(), 501);
    ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // The current network info is kept so it can be put back after the offline check.
    android.net.NetworkInfo online = net.getActiveNetworkInfo();
    shadowOf(net).setActiveNetworkInfo(null);
    page.findViewById(R.id.buyProductBtn).performClick();
    assertEquals("连不上网络咯！", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(page).peekNextStartedActivity());

    shadowOf(net).setActiveNetworkInfo(online);
    page.findViewById(R.id.buyProductBtn).performClick();
    // No one logs in before this point in the test, so buying leads to the login screen first.
    assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());

    login(OrderTest.BUYER, OrderTest.BUYER_PW);
    page.findViewById(R.id.buyProductBtn).performClick();
    Intent confirm = nextStarted(page);
    assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
    assertEquals(501L, confirm.getLongExtra("productId", 0));
  }
}
