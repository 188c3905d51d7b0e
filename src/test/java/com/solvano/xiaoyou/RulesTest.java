package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.dta.ProductDataMan;
import com.solvano.xiaoyou.util.NetworkUtils2;
import com.solvano.xiaoyou.util.ReflectionUtil;
import com.solvano.xiaoyou.util.StringUtil;
import com.solvano.xiaoyou.util.Validators;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The rules under the jobs: input checks, request/reply mapping, a network that is not connected. */
public class RulesTest extends ServerTest {

  @Test
  public void inputChecks() {
    for (String m : new String[] {"13800000001", "15912345678", "18012345678", "18912345678"}) {
      assertTrue(m, Validators.isMobileNumber(m));
    }
    for (String m : new String[] {"15412345678", "18112345678", "1380000000", "12800000001", "1380000000a"}) {
      assertFalse(m, Validators.isMobileNumber(m));
    }
    assertTrue(Validators.isValidText(""));   // true means blank
    assertTrue(Validators.isValidText(null));
    assertFalse(Validators.isValidText("a"));
    assertTrue(Validators.isValidAmount("0.01") && Validators.isValidAmount("9999999"));
    assertFalse(Validators.isValidAmount("0") || Validators.isValidAmount("9999999.01") || Validators.isValidAmount("x"));
    assertTrue(Validators.isValidNonNegativeAmount("0"));
    assertFalse(Validators.isValidNonNegativeAmount("-0.01") || Validators.isValidNonNegativeAmount("10000000"));
    assertTrue(Validators.isValidQuantity("1") && Validators.isValidQuantity("9999999"));
    assertFalse(Validators.isValidQuantity("0") || Validators.isValidQuantity("10000000") || Validators.isValidQuantity("1.5"));
    assertTrue(Validators.isDecimal("1.5") && Validators.isInteger("15"));
    assertFalse(Validators.isDecimal("") || Validators.isInteger("1.5"));
    assertTrue(Validators.isEqualIgnoreCase("Abc1", "aBC1"));
    assertFalse(Validators.isEqualIgnoreCase("abc", "abd") || Validators.isEqualIgnoreCase(null, null));
    assertEquals(2, StringUtil.splitString("http://a/1.png,http://a/2.png", ",").length);
    assertEquals(0, StringUtil.splitString("", ",").length);
    assertEquals(0, StringUtil.splitString(null, ",").length);
  }

  /** A request bean's getters become the request's parameters; a reply's datas become beans of the request's class. */
  @Test
  public void requestAndReplyMapping() throws Exception {
    Product request = new Product();
    request.setLiveId("2");
    request.setProdName("小+友");
    request.setProdPrice(1250);
    Map<String, String> params = new HashMap<>();
    for (Object o : ReflectionUtil.toNameValuePairs(request)) {
      params.put(((NameValuePair) o).getName(), ((NameValuePair) o).getValue());
    }
    assertEquals("2", params.get("liveId"));
    assertEquals("1250", params.get("prodPrice"));
    assertEquals(URLEncoder.encode("小+友", "utf-8"), params.get("prodName"));
    assertFalse(params.containsKey("prodPic") || params.containsKey("class"));

    Map reply = ReflectionUtil.jsonToMap(Product.class, new JSONObject("{code:200,msg:'ok',"
        + "datas:[{prodId:501,prodName:'面霜',prodPrice:19900,userId:10001,prodPic:null}],"
        + "cityInfo:[{city:'东京'}],user:{nickName:'小友'}}"));
    assertEquals(200, reply.get("code"));
    assertEquals("ok", reply.get("msg"));
    Product p = (Product) ((List) reply.get("datas")).get(0);
    assertEquals(Long.valueOf(501), p.getProdId());
    assertEquals(Long.valueOf(10001), p.getUserId());
    assertEquals(Integer.valueOf(19900), p.getProdPrice());
    assertEquals("面霜", p.getProdName());
    assertEquals(null, p.getProdPic());
    assertEquals("东京", ((Map) ((List) reply.get("cityInfo")).get(0)).get("city"));
    assertEquals("小友", ((Map) reply.get("user")).get("nickName"));
    assertTrue(ReflectionUtil.jsonToMap(Product.class, null).isEmpty());
  }

  /** A network that is there but not connected counts as none: a data request fails at once with a toast. */
  @Test
  public void disconnectedNetworkCountsAsNone() {
    Context app = RuntimeEnvironment.getApplication();
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.DISCONNECTED));
    assertFalse(NetworkUtils2.isNetworkConnected(app));
    String[] failed = {null};
    ProductDataMan.getProductDataMan().listProductByLiveId("1", new HttpModuleHandleListener() {
      @Override public void onComplete(Object request, Map result) { failed[0] = "complete"; }
      @Override public void onFail(Object request, String msg) { failed[0] = msg; }
    });
    assertEquals("", failed[0]);
    assertEquals("连不上网络咯!", ShadowToast.getTextOfLatestToast());
  }
}
