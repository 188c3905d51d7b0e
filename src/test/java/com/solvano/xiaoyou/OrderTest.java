/*
 * Walks orders through their life on the stub server: confirming product 601 with a quantity and
 * an address, viewing the seeded paid order, cancelling and deleting a draft, refunding, shipping
 * and receiving, paying, and an expired session. The helpers chain together. confirmScreen caches
 * the trip and product as the screens do, placeOrder confirms on it and returns the new id, detail
 * opens the order screen and waits for its order, and confirm clicks a status button and then its
 * dialog. Payment reaches the backend only through paid, which sends the payment notice directly,
 * so tests reopen the detail screen afterwards to see the new status.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solvano.xiaoyou.dta.AddrDataMan;
import com.solvano.xiaoyou.dta.Address;
import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.PayOrder;
import com.solvano.xiaoyou.dta.ProductDataMan;
import com.solvano.xiaoyou.dta.TripDataMan;
import com.solvano.xiaoyou.prefs.LoginUser;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J46-J59: confirm an order (product 601 of trip "2"), view it, pay it and change its state. */
public class OrderTest extends ServerTest {

  static final String BUYER = "13900000002", BUYER_PW = "buyer456";

  /** The confirm screen of product 601, with the trip and product cached as home and the trip page cache them. */
  static ConfirmOrderActivity confirmScreen() throws Exception {
    // Home is opened first so that trip 2 is cached before the trip page loads. The trip page then
    // fills the product cache with 601.
    open(intentFor(IndexListActivity.class));
    waitFor(() -> TripDataMan.getTripDataMan().getLiveRoom("2") != null);
    BuyIndexActivity trip = open(intentFor(BuyIndexActivity.class).putExtra("liveId", "2"));
    waitFor(() -> ProductDataMan.getProductDataMan().getProduct(601L) != null);
    // Drops the activities started by home and the trip page, so that nextStarted returns the
    // confirm screen.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    ActivityNavigator.openConfirmOrder(trip, ProductDataMan.getProductDataMan().getProduct(601L));
    return open(nextStarted(trip));
  }

  /** Places an order of one piece to the buyer's first address; returns its id. */
  static String placeOrder() throws Exception {
    ConfirmOrderActivity confirm = confirmScreen();
    // The address and digestId load asynchronously; the button is pressed only once both are set.
    waitFor(() -> confirm.address != null && confirm.digestId != null);
    confirm.findViewById(R.id.confirmBtn).performClick();
    // The confirm screen starts the order screen with the new order's id as an extra.
    return nextStarted(confirm).getStringExtra("orderId");
  }

  static OrderDetailActivity detail(String orderId) throws Exception {
    OrderDetailActivity screen = open(intentFor(OrderDetailActivity.class).putExtra("orderId", orderId));
    waitFor(() -> screen.order != null);
    return screen;
  }

  /** Clicks a dialog's button, then waits until the order screen shows the status. */
  static void confirm(OrderDetailActivity screen, int button, String dialogButton, String status) {
    screen.findViewById(button).performClick();
    // Finds the dialog button by its exact visible text under the latest dialog's decor view and
    // clicks the first match.
    withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialogButton).get(0).performClick();
    // Deleting finishes the screen instead of showing a status, so finishing also ends the wait.
    // The delete test passes a status that is not meant to appear.
    waitFor(() -> texts(screen.findViewById(R.id.statusLabel)).contains(status) || screen.isFinishing());
  }

  static boolean shown(Activity screen, int id) {
    return screen.findViewById(id).getVisibility() == View.VISIBLE;
  }

  /** Alipay's server notice to the backend that the order was paid (the app never sends it). */
  static void paid(PayOrder o) throws Exception {
    // Amounts are in cents: price plus service fee, times the quantity, written as yuan with two
    // decimals. For example, 9850 cents gives 98.50 and 5 cents gives 0.05.
    long cents = (o.getPrice() + o.getServiceFee()) * (long) o.getNumber();
    String notice = "http://app.shop.example/xiaoyouapp/payNotify.s?trade_status=TRADE_SUCCESS&out_trade_no="
        + o.getOrderCode() + "&total_fee=" + String.format("%d.%02d", cents / 100, cents % 100);
    // The notice counts as accepted only if the stub's reply body contains 200.
    assertTrue(new String(new URL(notice).openStream().readAllBytes()).contains("200"));
  }

  static void addAddress(String name) {
    Address a = new Address();
    a.setUsername(name);
    a.setMobile("13700000000");
    a.setProvince("上海市");
    a.setDetailAddress("南京路" + name);
    // A one-element array lets the anonymous listener set the flag that waitFor polls. onFail
    // leaves it false, so a failed add ends in the timeout assertion.
    boolean[] done = {false};
    AddrDataMan.getAddrDataMan().addAddresses(a, new HttpModuleHandleListener() {
      public void onComplete(Object request, Map result) { done[0] = true; }
      public void onFail(Object request, String error) {}
    });
    waitFor(() -> done[0]);
  }

  @Test
  public void placeOrderWithQuantityAndChosenAddress() throws Exception {   // J46-J49
    login(newUser(), PASSWORD);
    ConfirmOrderActivity confirm = confirmScreen();
    waitFor(() -> confirm.digestId != null);
    confirm.findViewById(R.id.confirmBtn).performClick();
    // The new user has no address yet, so confirming only shows this toast.
    assertEquals("请选择发货地址", ShadowToast.getTextOfLatestToast());

    addAddress("甲");
    addAddress("乙");
    confirm.findViewById(R.id.container_address).performClick();
    Intent pick = nextStarted(confirm);
    AddressActivity picker = open(pick);
    waitFor(() -> picker.adapter.getCount() == 2);
    ListView rows = picker.findViewById(R.id.xListView);
    // The two addresses can come back in either order. List positions run one past adapter
    // indexes, so 乙 is at position 1 if it is index 0, and at position 2 otherwise.
    rows.performItemClick(null, ((Address) picker.adapter.getItem(0)).getUsername().equals("乙") ? 1 : 2, 0);
    // Robolectric does not deliver activity results by itself, so the picker's result code and
    // intent are handed to the confirm screen here.
    shadowOf(confirm).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    assertEquals("乙", ((TextView) confirm.findViewById(R.id.contact_name)).getText().toString());

    // Quantity trace: 1 becomes 2, then 3, for a total of ￥294, which is ￥98 each. Three minus
    // clicks stop at 1, and one more add leaves 2, the number the placed order must carry.
    confirm.findViewById(R.id.addBtn).performClick();
    confirm.findViewById(R.id.addBtn).performClick();
    assertEquals("3", confirm.numberText.getText().toString());
    assertEquals("￥294", confirm.totalMoneyText.getText().toString());
    for (int i = 0; i < 3; i++) {
      confirm.findViewById(R.id.minusBtn).performClick();
    }
    assertEquals("1", confirm.totalNumText.getText().toString());
    confirm.findViewById(R.id.addBtn).performClick();

    confirm.findViewById(R.id.native_icon_image).performClick();
    assertEquals(ImageViewActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());

    confirm.findViewById(R.id.confirmBtn).performClick();
    OrderDetailActivity order = open(nextStarted(confirm));
    waitFor(() -> order.order != null);
    String shown = texts(order.getWindow().getDecorView());
    assertTrue(shown, shown.contains("订单待支付") && shown.contains("乙") && shown.contains("面膜十片装"));
    assertEquals(2, order.order.getNumber().intValue());
  }

  @Test
  public void viewPaidOrderPhotosAndContact() throws Exception {   // J50, J57, J58
    login(BUYER, BUYER_PW);
    // For the buyer, this seeded paid order shows no pay, cancel or ship button.
    OrderDetailActivity screen = detail("900001");
    String shown = texts(screen.getWindow().getDecorView());
    assertTrue(shown, shown.contains("订单已支付") && shown.contains("XY20250220900001") && shown.contains("王小明"));
    assertTrue(!shown(screen, R.id.payBtn) && !shown(screen, R.id.cancelBtn) && !shown(screen, R.id.confirmDeliveryBtn));
    screen.findViewById(R.id.contactBtn).performClick();
    // The contact button starts no activity.
    assertNull(shadowOf(screen).getNextStartedActivity());
    screen.findViewById(R.id.native_icon_image).performClick();
    assertEquals(ImageViewActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
  }

  @Test
  public void cancelThenDeleteDraftOrder() throws Exception {   // J52, J53
    login(BUYER, BUYER_PW);
    OrderDetailActivity screen = detail(placeOrder());
    assertTrue(shown(screen, R.id.payBtn) && shown(screen, R.id.cancelBtn));
    confirm(screen, R.id.cancelBtn, "确认", "订单已取消");
    assertTrue(ShadowToast.showedToast("已取消订单"));
    assertTrue(shown(screen, R.id.deleteBtn) && !shown(screen, R.id.payBtn));
    confirm(screen, R.id.deleteBtn, "删除", "-");
    assertTrue(ShadowToast.showedToast("已删除订单") && screen.isFinishing());
  }

  @Test
  public void refundPaidOrder() throws Exception {   // J56
    login(BUYER, BUYER_PW);
    OrderDetailActivity screen = detail(placeOrder());
    // After the notice, a fresh detail screen is opened so that it loads the order in its paid
    // state.
    paid(screen.order);
    screen = detail(String.valueOf(screen.order.getOrderId()));
    confirm(screen, R.id.refundBtn, "退款", "退款待审核");
    assertTrue(ShadowToast.showedToast("已提交退款订单"));
  }

  @Test
  public void ownerShipsThenBuyerConfirmsReceipt() throws Exception {   // J55, J54
    login(BUYER, BUYER_PW);
    OrderDetailActivity screen = detail(placeOrder());
    paid(screen.order);
    String id = String.valueOf(screen.order.getOrderId());
    screen = detail(id);
    assertTrue(texts(screen.findViewById(R.id.statusLabel)).contains("订单已支付"));
    assertTrue(!shown(screen, R.id.confirmDeliveryBtn) && !shown(screen, R.id.cancelBtn));

    // As the seller, home is opened and trip 2 is cached before the detail screen, the same state
    // confirmScreen builds for the buyer.
    login("13800000001", "seller123");
    open(intentFor(IndexListActivity.class));
    waitFor(() -> TripDataMan.getTripDataMan().getLiveRoom("2") != null);
    screen = detail(id);
    confirm(screen, R.id.confirmDeliveryBtn, "确认", "订单已发货");
    // The seller gets no receipt button; the buyer, once logged in again, does.
    assertTrue(ShadowToast.showedToast("确认发货成功") && !shown(screen, R.id.confirmDoneBtn));

    login(BUYER, BUYER_PW);
    screen = detail(id);
    confirm(screen, R.id.confirmDoneBtn, "确认", "订单已完成");
    assertTrue(ShadowToast.showedToast("确认收货成功") && shown(screen, R.id.deleteBtn));
  }

  @Test
  public void payUnpaidThenPaid() throws Exception {   // J51, J59
    login(BUYER, BUYER_PW);
    OrderDetailActivity screen = detail(placeOrder());
    screen.findViewById(R.id.payBtn).performClick();
    Intent payIntent = nextStarted(screen);
    OrderPayActivity pay = open(payIntent);
    assertEquals("￥98", ((TextView) pay.findViewById(R.id.payMoney)).getText().toString());
    pay.findViewById(R.id.justPayBtn).performClick();
    OrderDetailActivity back = open(nextStarted(pay));
    // With PayTask's status left unset, the first payment fails. The pay screen finishes back to
    // the order screen, which still reads unpaid.
    assertTrue(pay.isFinishing() && ShadowToast.showedToast("支付失败"));
    waitFor(() -> texts(back.findViewById(R.id.statusLabel)).contains("订单待支付"));

    // Status 9000 makes PayTask report success. The finally block sets 6001 again, so later tests
    // pay with a failing status, like the first attempt here.
    PayTask.setResultStatusForTest("9000");
    try {
      OrderPayActivity payAgain = open(payIntent);
      payAgain.findViewById(R.id.justPayBtn).performClick();
      Intent okIntent = nextStarted(payAgain);
      assertTrue(ShadowToast.showedToast("支付成功"));
      PayOrderOkActivity ok = open(okIntent);
      assertEquals("￥98", ((TextView) ok.findViewById(R.id.payMoney)).getText().toString());
      ok.findViewById(R.id.toLiveRoomBtn).performClick();
      assertEquals("2", nextStarted(ok).getStringExtra("liveId"));
      // A fresh success screen is opened from the same intent to try its second button.
      ok = open(okIntent);
      ok.findViewById(R.id.toMyOrderBtn).performClick();
      assertEquals(OrderDetailActivity.class.getName(), nextStarted(ok).getComponent().getClassName());
    } finally {
      PayTask.setResultStatusForTest("6001");
    }
  }

  @Test
  public void expiredSessionOnOrderRequestOpensLogin() throws Exception {
    login(BUYER, BUYER_PW);
    // With an unknown session code, opening the order screen leads to the login screen, a login
    // toast and the order screen finishing.
    LoginUser.getInstance().setXcode("expired");
    OrderDetailActivity screen = open(intentFor(OrderDetailActivity.class).putExtra("orderId", "900001"));
    assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    assertTrue(ShadowToast.showedToast("请先登录") && screen.isFinishing());
    // the same code in a JSON reply, and a reply without a code, are failures too
    assertFalse(screen.handleResultJson(new JSONObject("{code:100,msg:'请先登录'}")));
    assertFalse(screen.handleResultMap(new HashMap()));
  }
}
