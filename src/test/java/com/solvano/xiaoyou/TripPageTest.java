/*
 * Exercises a trip's page opened from the home list: the route and header panels, timeline clicks,
 * the two tabs with the back key, and the chat's send rules. The static helpers find the trip row
 * and the timeline rows by id rather than by fixed position. They also reduce map markers and chat
 * comments to strings for comparison. Markers and lines are read back from the map objects the app
 * filled, on the page and on the full map screen alike.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.solvano.xiaoyou.dta.Comment;
import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.dta.Trip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** J30-J36: a trip's page, opened from the home list: header, route, timeline, tabs, chat, map. */
public class TripPageTest extends ServerTest {

  /** Opens trip "1" (东京, seller 阿游) by tapping its row on the home list. */
  static BuyIndexActivity openTrip() throws Exception {
    IndexListActivity home = open(intentFor(IndexListActivity.class));
    // Trips arrive after the screen opens, so the row search waits until the list is non-empty.
    waitFor(() -> !home.trips.isEmpty());
    int row = 0;
    while (!"1".equals(((Trip) home.trips.get(row)).getLiveId())) {
      row++;
    }
    ((ListView) home.findViewById(R.id.xListView)).performItemClick(null, row + 1, 0);
    return open(nextStarted(home));
  }

  static List<String> titles(AMap map) {
    List<String> out = new ArrayList<>();
    for (Marker m : map.getMarkers()) {
      out.add(m.getTitle());
    }
    return out;
  }

  /**
   * Flattens comments to "nick:content" lines so a test can look for one message with contains.
   */
  static String chat(List<?> comments) {
    StringBuilder out = new StringBuilder();
    for (Object c : comments) {
      out.append(((Comment) c).getNickName()).append(':').append(((Comment) c).getContent()).append('\n');
    }
    return out.toString();
  }

  /** The timeline row of a seed product (501) or trip record (502 with pictures, 503 text only). */
  static int position(ListView timeline, long prodId) {
    // Starts at adapter position 1, skipping position 0, and scans until the product id matches.
    int p = 1;
    while (((Product) timeline.getAdapter().getItem(p)).getProdId() != prodId) {
      p++;
    }
    return p;
  }

  @Test
  public void headerAndRouteOnPageAndMap() throws Exception {
    BuyIndexActivity trip = openTrip();
    AMap route = ((MapView) trip.findViewById(R.id.map)).getMap();
    // The route appears after the page opens, so the test waits on the line count before reading
    // the marker titles.
    waitFor(() -> route.getPolylines().size() == 2);
    // Titles come in the order the app added the markers; the repeated 日本东京 is two separate
    // markers.
    assertEquals("[中国北京, 日本东京, 日本东京, 日本大阪]", titles(route).toString());
    assertEquals("阿游\n直播中\n全部商品\n", texts(trip.findViewById(R.id.userInfoPanel)));
    // The date range is matched by pattern, not by a fixed value.
    assertTrue(texts(trip.findViewById(R.id.descPanel)).matches("东京银座药妆代购\n20\\d\\d-\\d\\d-\\d\\d ~ 20\\d\\d-\\d\\d-\\d\\d\n东京\n"));

    // The full-screen map must show the same route as the page, checked the same way.
    trip.findViewById(R.id.toMapBtn).performClick();
    TripMapActivity mapScreen = open(nextStarted(trip));
    AMap map = ((MapView) mapScreen.findViewById(R.id.map)).getMap();
    waitFor(() -> map.getPolylines().size() == 2);
    assertEquals("[中国北京, 日本东京, 日本东京, 日本大阪]", titles(map).toString());
  }

  @Test
  public void timelineItemsOpen() throws Exception {
    BuyIndexActivity trip = openTrip();
    ListView timeline = trip.findViewById(R.id.timelineListView);
    // Waits for the timeline to fill before any row positions are looked up.
    waitFor(() -> timeline.getAdapter().getCount() > 3);
    timeline.performItemClick(null, position(timeline, 503), 0); // a text record opens nothing
    // A product row opens the product detail with its id in the productId extra.
    timeline.performItemClick(null, position(timeline, 501), 0);
    Intent product = nextStarted(trip);
    assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
    assertEquals(501L, product.getLongExtra("productId", 0));
    // A record with pictures opens the image viewer instead.
    timeline.performItemClick(null, position(timeline, 502), 0);
    Intent picture = nextStarted(trip);
    assertEquals(ImageViewActivity.class.getName(), picture.getComponent().getClassName());
  }

  @Test
  public void tabsAndChat() throws Exception {
    BuyIndexActivity trip = openTrip();
    trip.findViewById(R.id.tabRight).performClick();
    // The right tab is the chat; switching to it moves the pager to page 1 and hides the
    // description panel.
    assertEquals(1, trip.tabPager.getCurrentItem());
    assertFalse(trip.findViewById(R.id.descPanel).isShown());
    ListView chat = trip.findViewById(R.id.commentListView);
    waitFor(() -> texts(chat).contains("小明\n能帮忙看看面霜吗？") && texts(chat).contains("阿游\n已经上架了"));
    // Back on the chat tab returns to the first tab's view instead of leaving the page.
    trip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(trip.findViewById(R.id.descPanel).isShown());
    assertFalse(trip.isFinishing());
    trip.findViewById(R.id.tableft).performClick();
    assertEquals(0, trip.tabPager.getCurrentItem());
    assertFalse(trip.findViewById(R.id.userInfoPanel).isShown());

    // sending needs the login, checked on the phone: the login screen opens at once and nothing is sent
    BuyIndexCommentFragment fragment = trip.liveFragment;
    // The nanoTime suffix makes each run's message unique, so the later search cannot match one
    // from an earlier run.
    String text = "到大阪了吗 " + System.nanoTime();
    fragment.commentEdit.setText(text);
    fragment.sendButton.performClick();
    // An enabled send button is taken as the sign that no send is in flight.
    assertTrue("not sent", fragment.sendButton.isEnabled());
    assertEquals(LoginActivity.class.getName(), shadowOf(trip).getNextStartedActivity().getComponent().getClassName());

    login(OrderTest.BUYER, OrderTest.BUYER_PW);
    // Even when logged in, empty text starts nothing and leaves the button enabled.
    fragment.commentEdit.setText("");
    fragment.sendButton.performClick();
    assertTrue("empty text is not sent", fragment.sendButton.isEnabled());
    assertNull(shadowOf(trip).peekNextStartedActivity());

    // The count before sending lets the test wait for exactly one new comment.
    int n = fragment.comments.size();
    fragment.commentEdit.setText(text);
    fragment.sendButton.performClick();
    // Waits until the message is listed and the button is enabled again, meaning the send has
    // finished.
    waitFor(() -> fragment.comments.size() == n + 1 && fragment.sendButton.isEnabled());
    assertEquals("", fragment.commentEdit.getText().toString());
    assertEquals("own message on the right", 2, fragment.adapter.getItemViewType(n));

    // A second page for the same trip loads the chat afresh, and there the message must appear
    // under the buyer's name 小明.
    BuyIndexActivity again = openTrip();
    waitFor(() -> chat(again.liveFragment.comments).contains("小明:" + text));
    // Feeding the listener an empty map checks that a reply with no data still leaves the adapter
    // and the list agreeing on their counts.
    new CommentListLoadListener(again.liveFragment).onComplete(null, new HashMap());   // a reply without datas
    assertEquals("the list is told", again.liveFragment.listView.getAdapter().getCount(), again.liveFragment.listView.getCount());
  }
}
