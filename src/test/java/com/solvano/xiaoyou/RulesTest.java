/*
 * Tests the helpers below the screens without driving any screen. It covers field checks, turning
 * a request bean into parameters, turning a JSON reply into beans and maps, the disk list cache,
 * the message table and circular cropping of bitmaps. Each test builds its own input and reads it
 * back through the helper under test.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.db.DbSupport;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.ListCache;
import com.solvano.xiaoyou.util.ReflectionUtil;
import com.solvano.xiaoyou.util.StringUtil;
import com.solvano.xiaoyou.util.Validators;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Test;

/** The rules under the jobs: input checks, request/reply mapping. */
public class RulesTest extends ServerTest {

  /** The branches of the input checks that no screen's test takes, one value each. */
  @Test
  public void inputChecks() {
    // Prefixes 159 and 180 pass; 154 and 181 are rejected.
    assertTrue(Validators.isMobileNumber("15912345678") && Validators.isMobileNumber("18012345678"));
    assertFalse(Validators.isMobileNumber("15412345678") || Validators.isMobileNumber("18112345678"));
    assertFalse(Validators.isValidAmount("x"));
    assertTrue(Validators.isEqualIgnoreCase("Abc1", "aBC1"));
    assertFalse(Validators.isEqualIgnoreCase("abc", "abd"));
    // A null string splits into an empty array, not into null.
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
    // Values are URL-encoded in UTF-8, so the plus sign and the Chinese characters come back
    // percent-encoded.
    assertEquals(URLEncoder.encode("小+友", "utf-8"), params.get("prodName"));
    // Unset fields such as prodPic, and getClass, produce no parameter.
    assertFalse(params.containsKey("prodPic") || params.containsKey("class"));

    // Objects inside datas become Product beans; other arrays and objects stay as lists of maps
    // and as maps.
    Map reply = ReflectionUtil.jsonToMap(Product.class, new JSONObject("{code:200,msg:'ok',"
        + "datas:[{prodId:501,prodName:'面霜',prodPrice:19900,userId:10001,prodPic:null,prodInfo:5,prodAddr:6}],"
        + "cityInfo:[{city:'东京'}],user:{nickName:'小友'}}"));
    assertEquals(200, reply.get("code"));
    assertEquals("ok", reply.get("msg"));
    Product p = (Product) ((List) reply.get("datas")).get(0);
    // Numbers are converted to the field types: Long for the ids, Integer for the price.
    assertEquals(Long.valueOf(501), p.getProdId());
    assertEquals(Long.valueOf(10001), p.getUserId());
    assertEquals(Integer.valueOf(19900), p.getProdPrice());
    assertEquals("面霜", p.getProdName());
    assertEquals(null, p.getProdPic());
    assertEquals("东京", ((Map) ((List) reply.get("cityInfo")).get(0)).get("city"));
    assertEquals("小友", ((Map) reply.get("user")).get("nickName"));
    // A null reply maps to an empty map.
    assertTrue(ReflectionUtil.jsonToMap(Product.class, null).isEmpty());
  }

  /** The lists cached on disk come back as trips; the message table numbers its rows; a circle is the middle square. */
  @Test
  public void localStores() {
    Trip trip = new Trip();
    trip.setLiveId("9");
    ArrayList<Trip> trips = new ArrayList<>(List.of(trip));
    ListCache.saveList(trips);
    ListCache.saveMyList(trips);
    ListCache.saveFavoriteList(trips);
    for (List l : List.of(ListCache.loadList(), ListCache.loadMyList(), ListCache.loadFavoriteList())) {
      assertEquals("9", ((Trip) l.get(0)).getLiveId());
    }

    DbSupport db = new DbSupport();
    db.getSystemDbContext().executeSQL("insert into message(message) values(?)", new String[] {"你好"});
    // On a fresh database the first inserted row gets id 1, returned as a string.
    assertEquals("1", db.getSystemDbContext().queryUnique("select id from message where message=?", new String[] {"你好"}));

    Bitmap circle = ImageUtils.toCircle(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
    // A 60 by 40 bitmap gives a 40 by 40 result, so the side is the shorter edge.
    assertEquals(40, circle.getWidth());
    assertEquals(40, circle.getHeight());
  }
}
