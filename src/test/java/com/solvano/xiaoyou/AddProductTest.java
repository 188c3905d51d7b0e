/*
 * Drives the add-product screen against the stub server. Each test logs in, seeds album photos and
 * opens the screen through openAddProduct, then picks photos, fills the form and submits. The
 * photo grid's adapter always ends with an add cell, so its count is photos plus one, and paths()
 * reads every item but that last one. Media answers the app's media-store queries from the static
 * files list that openAddProduct fills, so the album holds exactly the photos written for the
 * test. Uploads run in the background, so tests wait on allItemsNamed before submitting. pick()
 * must run after openAddProduct, because it checks the album against Media.files.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;
import com.solvano.xiaoyou.imageviewer.select.PhotoActivity;
import com.solvano.xiaoyou.imageviewer.select.TestPicActivity;
import com.solvano.xiaoyou.imageviewer.select.UploadedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J65: a seller adds a product to a trip (location, album photos, form checks, upload), and the photo flow it uses. */
public class AddProductTest extends ServerTest {

  @Test
  public void sellerAddsProductThatTheTripThenLists() throws Exception {
    // The seller may post on trip 2. Three album photos meet the three-photo minimum that the form
    // checks.
    AddProductActivity add = openAddProduct("13800000001", "seller123", "2", 3);
    LocationManager lm = (LocationManager) add.getSystemService(Context.LOCATION_SERVICE);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(30.27);
    here.setLongitude(120.15);
    // Feeding a GPS fix to the shadow location manager triggers the screen's position lookup. The
    // test then waits for the position text that the saved product's address is checked against
    // further down.
    shadowOf(lm).simulateLocation(here);
    waitFor(() -> "未知位置".equals(add.positionText.getText().toString()));

    // The ticks arrive sorted in album order, which pick() checks. The grid then holds three
    // photos plus the add cell, hence 4.
    pick(add, 2, 0, 1);   // ticked out of the album's order
    assertEquals(4, add.photoAdapter.getCount());
    // Each photo uploads on its own after it arrives. A submit before that is refused, as the
    // form-check test shows.
    waitFor(add.photoAdapter::allItemsNamed);
    // nanoTime keeps the name unique, so the lookup below finds this run's product among what the
    // server already holds for trip 2.
    String name = "新品" + System.nanoTime();
    // Price 12.7 plus fee 2.3 gives the 15 that the seller list shows below.
    fill(add, name, "12.7", "3", "2.3");
    add.findViewById(R.id.submitBtn).performClick();
    // Only an accepted submit finishes the screen, so isFinishing marks the server's acceptance.
    waitFor(add::isFinishing);

    SellerIndexActivity seller = open(intentFor(SellerIndexActivity.class).putExtra("liveId", "2"));
    waitFor(() -> !seller.products.isEmpty());
    int i = 0;
    // Linear search for the new name. If the product is missing, get fails with an exception once
    // i passes the end, rather than looping forever.
    while (!((Product) seller.products.get(i)).getProdName().equals(name)) {
      i++;
    }
    // The row is built straight from the adapter, without a layout pass, so that its text views
    // can be read.
    View row = seller.adapter.getView(i, null, seller.listView);
    assertEquals(name, ((TextView) row.findViewById(R.id.productTitle)).getText().toString());
    // The listed price is price plus fee, 12.7 + 2.3 = 15, shown without decimals.
    assertEquals("￥15", ((TextView) row.findViewById(R.id.priceText)).getText().toString());
    Product p = (Product) seller.products.get(i);
    assertEquals("未知位置", p.getProdAddr());
    // Three ticked photos become three uploaded pictures, and the main picture is one of the image
    // server's file URLs.
    assertEquals(3, p.pics().length);
    assertTrue(p.getProdPic().startsWith("http://images.shop.example/is/file.s?id="));
  }

  @Test
  public void formChecksStopTheSubmit() throws Exception {
    // Four album photos: three make a complete set, and a fourth catches an upload that is still
    // running.
    AddProductActivity add = openAddProduct("13800000001", "seller123", "2", 4);
    // Each row holds name, price, count, fee and the expected toast. Every field before the one
    // under test is valid, so each case fails only on its target. A count of 1.5 is refused like
    // 0.
    String[][] bad = {
        {"", "1", "1", "0", "单品名称不能为空！"},
        {"包", "0", "1", "0", "单品价格不正确！"},
        {"包", "1", "0", "0", "产品数量不正确！"},
        {"包", "1", "1.5", "0", "产品数量不正确！"},
        {"包", "1", "1", "0", ""}};   // fewer than 3 photos
    for (String[] b : bad) {
      fill(add, b[0], b[1], b[2], b[3]);
      add.findViewById(R.id.submitBtn).performClick();
      // The message names the failing row, so a mismatch shows which case broke.
      assertEquals(b[0] + "/" + b[1] + "/" + b[2], b[4], ShadowToast.getTextOfLatestToast());
    }
    pick(add, 0, 1, 2);
    waitFor(add.photoAdapter::allItemsNamed);
    pick(add, 3);   // the last photo's upload has not answered yet
    // pick() returns once the photo is in the grid, so this click meets the fourth upload while it
    // is still running.
    add.findViewById(R.id.submitBtn).performClick();
    assertEquals("图片还未上传完毕，请稍等！", ShadowToast.getTextOfLatestToast());
    // The fourth upload must finish so that the later submits pass the photo check.
    waitFor(add.photoAdapter::allItemsNamed);

    // Everything is valid except a fee of -1. That is answered like too few photos: the latest
    // toast has empty text.
    fill(add, "包", "1", "1", "-1");
    add.findViewById(R.id.submitBtn).performClick();
    assertEquals("", ShadowToast.getTextOfLatestToast());
    settle();   // no request went out: no answer of the server shows
    assertEquals("", ShadowToast.getTextOfLatestToast());
    assertFalse(add.isFinishing());
    // Network info is cleared in both the activity's and the application's connectivity service,
    // so the check sees no network whichever context it asks.
    for (Context c : new Context[] {add, RuntimeEnvironment.getApplication()}) {
      shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
    fill(add, "包", "1", "1", "0");
    add.findViewById(R.id.submitBtn).performClick();
    // The network toast does show, but a toast with empty text follows it and becomes the latest.
    assertTrue(ShadowToast.showedToast("网络未连接"));
    assertEquals("", ShadowToast.getTextOfLatestToast());
  }

  /** A submit that the server refuses (another's trip) shows the server's message and keeps the form. */
  @Test
  public void submitRefusedShowsTheServersAnswer() throws Exception {
    // A buyer on trip 1 passes every form check. Only the server refuses, with the message awaited
    // below.
    AddProductActivity add = openAddProduct("13900000002", "buyer456", "1", 3);
    pick(add, 0, 1, 2);
    waitFor(add.photoAdapter::allItemsNamed);
    fill(add, "托特包", "10", "1", "0");
    add.findViewById(R.id.submitBtn).performClick();
    waitFor(() -> "只能在自己的行程中发布商品".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(add.isFinishing());
  }

  /** The album picker keeps the total at 9 photos; the add cell follows the last photo; a shown photo can be removed. */
  @Test
  public void photoPickerLimitAndRemove() throws Exception {
    // Twelve album photos are more than the nine the form accepts.
    AddProductActivity add = openAddProduct("13800000001", "seller123", "2", 12);
    pick(add, 0, 1, 2);
    pick(add, 3, 4, 5, 6, 7, 8, 9);   // 3 + 6 reach the limit: the 7th tick is refused
    assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
    // Nine photos plus the add cell. Even with the grid full, the add cell sits right after the
    // last photo.
    assertEquals(10, add.photoAdapter.getCount());
    assertTrue(add.photoAdapter.isAddPosition(9));
    // photo(9) was the refused tick, so it never reaches the form.
    assertFalse(paths(add).contains(photo(9)));

    GridView grid = add.findViewById(R.id.noScrollgridview);
    // Clicking the second photo opens it in PhotoActivity.
    grid.performItemClick(null, 1, 0);
    Intent show = nextStarted(add);
    assertEquals(PhotoActivity.class.getName(), show.getComponent().getClassName());
    PhotoActivity photos = open(show);
    // This is read before the tap. The photo after the tapped one (index 1) is the one the tap
    // shows and the delete removes.
    String shown = paths(add).get(2);
    photos.findViewById(R.id.photoImage).performClick();   // tap: the next photo
    photos.findViewById(R.id.deleteBtn).performClick();   // remove the one shown
    // The result is delivered by hand. After RESULT_OK the grid holds 8 photos plus the add cell.
    shadowOf(add).receiveResult(show, Activity.RESULT_OK, null);
    assertEquals(9, add.photoAdapter.getCount());
    assertFalse(paths(add).contains(shown));
  }

  /** The dialog's other button takes a photo with the camera; a cancelled camera adds nothing. */
  @Test
  public void cameraPhoto() throws Exception {
    // The camera path needs mounted external storage.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // With no album photos, the grid holds only the add cell at first.
    AddProductActivity add = openAddProduct("13800000001", "seller123", "2", 0);
    // Cancel first, then take. The count goes 1 then 2, so a cancel leaves the grid unchanged and
    // a taken photo adds one.
    for (boolean taken : new boolean[] {false, true}) {
      GridView grid = add.findViewById(R.id.noScrollgridview);
      grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
      dialogButton(0).performClick();
      Intent camera = nextStarted(add);
      assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
      // This is the file the app asked the camera to write. Only a taken photo is written there.
      File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
      if (taken) {
        writePhoto(out.getPath());
      }
      shadowOf(add).receiveResult(camera, taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
      // Idling the main looper runs any work the result posted before the count is read.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(taken ? 2 : 1, add.photoAdapter.getCount());
    }
    // The camera photo uploads like an album photo.
    waitFor(add.photoAdapter::allItemsNamed);
  }

  // ------------------------------------------------------------------ helpers

  /** The media store: its pictures, all in the album "Camera". */
  public static class Media extends ContentProvider {
    /**
     * Shared across tests and cleared in openAddProduct. Its order is the album order that pick()
     * checks against.
     */
    static final List<String> files = new ArrayList<>();

    @Override public boolean onCreate() { return true; }
    /**
     * Selection and sort are ignored. Each row puts the path first and the album name second, so
     * the app's projection must have exactly two columns in that order, or MatrixCursor.addRow
     * throws.
     */
    @Override public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
      MatrixCursor c = new MatrixCursor(cols);
      for (String f : files) {
        c.addRow(new Object[] {f, "Camera"});
      }
      return c;
    }
    @Override public Bundle call(String method, String path, Bundle extras) {
      Bundle out = new Bundle();   // scan_file, as the system's media provider answers it
      // The answer carries the scanned file's Uri under EXTRA_STREAM.
      out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
      return out;
    }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  /**
   * About one second of real time: 40 rounds of idling the main looper with 25 ms sleeps between
   * them. Background answers have time to post and be shown.
   */
  static void settle() throws InterruptedException {
    for (int i = 0; i < 40; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
  }

  /**
   * Album photos live in the app's cache dir as photo0.png, photo1.png and so on. The same index
   * always gives the same path, which lets pick() map ticks to album positions.
   */
  static String photo(int i) {
    return new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png").getPath();
  }

  /**
   * Trip 1 being present in TripDataMan marks the home list as loaded, so openAddProduct can then
   * look up its trip by id.
   */
  static Activity home() throws Exception {
    Activity home = open(intentFor(IndexListActivity.class));
    waitFor(() -> TripDataMan.getTripDataMan().getLiveRoom("1") != null);
    return home;
  }

  /** Logs in, writes n album photos, and opens the add-product screen of a trip as the app does. */
  static AddProductActivity openAddProduct(String mobile, String password, String liveId, int n) throws Exception {
    // Clearing first keeps an earlier test's photos out of the album.
    Media.files.clear();
    for (int i = 0; i < n; i++) {
      writePhoto(photo(i));
      Media.files.add(photo(i));
    }
    // Registering under the media store's authority routes the app's media queries to Media.
    Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    login(mobile, password);
    Activity from = home();
    Trip trip = TripDataMan.getTripDataMan().getLiveRoom(liveId);
    // The navigator starts the screen from home. open() then runs the intent it started.
    ActivityNavigator.openAddProduct(from, trip);
    return open(nextStarted(from));
  }

  /** Add cell → dialog → album picker → album → tick photos → 完成 → back on the form. */
  static void pick(AddProductActivity add, int... ticks) throws Exception {
    // A snapshot of the form's photos, used to pick out the newly arrived ones.
    List<String> before = paths(add);
    GridView grid = add.findViewById(R.id.noScrollgridview);
    // The last grid cell is the add cell.
    grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
    dialogButton(1).performClick();   // confirm: the album
    Intent pickIntent = nextStarted(add);
    TestPicActivity pic = open(pickIntent);
    ((ListView) pic.findViewById(R.id.bucketList)).performItemClick(null, 0, 0);
    GridView album = pic.findViewById(R.id.imageGrid);
    // The Camera album lists every seeded photo.
    assertEquals(Media.files.size(), album.getAdapter().getCount());
    View cell = null;   // one cell, recycled from tick to tick: a photo's tick does not stay on the next
    for (int i : ticks) {
      // The album position of photo(i) is its index in Media.files. The previous cell is passed
      // back as convertView, so recycling is exercised.
      cell = album.getAdapter().getView(Media.files.indexOf(photo(i)), cell, album);
      assertNull(((ImageView) cell.findViewById(R.id.isselected)).getDrawable());
      cell.findViewById(R.id.image).performClick();
      // Idling lets each tick's effects, including the limit toast, run before the next tick.
      shadowOf(Looper.getMainLooper()).idle();
    }
    pic.findViewById(R.id.doneBtn).performClick();   // 完成
    assertTrue(pic.isFinishing());
    // The picker's result code is handed to the form by hand. The form then adds the ticked
    // photos.
    shadowOf(add).receiveResult(pickIntent, shadowOf(pic).getResultCode(), null);
    List<String> arrived = paths(add);
    arrived.removeAll(before);
    // Media.files is filtered down to the arrivals to get their album order. Ticks 2, 0, 1 must
    // therefore arrive as 0, 1, 2.
    List<String> albumOrder = new ArrayList<>(Media.files);
    albumOrder.retainAll(arrived);
    assertEquals(albumOrder, arrived);   // the ticked photos arrive in the album's order
  }

  /**
   * Sets all five fields, with a fixed description, so each call replaces every value from the
   * previous one.
   */
  static void fill(AddProductActivity add, String name, String price, String count, String fee) {
    ((EditText) add.findViewById(R.id.prodName)).setText(name);
    ((EditText) add.findViewById(R.id.prodPrice)).setText(price);
    ((EditText) add.findViewById(R.id.prodNum)).setText(count);
    ((EditText) add.findViewById(R.id.agentPrice)).setText(fee);
    ((EditText) add.findViewById(R.id.prodDesc)).setText("说明");
  }

  /**
   * Skips the last adapter item, the add cell, so only photo paths are listed, in grid order.
   */
  static List<String> paths(AddProductActivity add) {
    List<String> out = new ArrayList<>();
    for (int i = 0; i < add.photoAdapter.getCount() - 1; i++) {
      out.add(((UploadedImage) add.photoAdapter.getItem(i)).getPath());
    }
    return out;
  }
}
