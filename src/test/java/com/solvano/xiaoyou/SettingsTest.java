/*
 * Drives the settings screen from a logged-in account: the avatar change through camera, album
 * pick and crop, the nickname edit, the update label, cache clearing and logout. Each test opens
 * SettingsActivity through the ServerTest helpers and clicks its buttons. It follows each started
 * intent by feeding a result back with receiveResult. Saved changes are checked twice, first in
 * LoginUser at once and again after a fresh login, so both the local copy and what the server kept
 * are covered.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.solvano.xiaoyou.prefs.LoginUser;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J13, J14, J20-J22: the settings screen. */
public class SettingsTest extends ServerTest {

  @Test
  public void changeAvatarFromAlbum() throws Exception {
    String mobile = newUser();
    login(mobile, PASSWORD);
    SettingsActivity screen = open(intentFor(SettingsActivity.class));
    // Mounted storage and a MediaStore provider are set up before the first click, as the camera
    // option needs both for its output file.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Robolectric.setupContentProvider(AddProductTest.Media.class, MediaStore.AUTHORITY);   // the camera's file uri
    screen.findViewById(R.id.photoSettingBtn).performClick();
    // The dialog's first button is the camera and the second the album, as the actions asserted on
    // the started intents show.
    dialogButton(0).performClick();
    Intent camera = nextStarted(screen);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
    assertNull("a cancelled camera starts nothing", shadowOf(screen).getNextStartedActivity());

    screen.findViewById(R.id.photoSettingBtn).performClick();
    dialogButton(1).performClick();
    Intent pick = nextStarted(screen);
    assertEquals(Intent.ACTION_PICK, pick.getAction());

    // The album result carries a file uri to a real image in the cache directory, so the screen
    // has something to pass on to the crop step.
    File picked = new File(screen.getCacheDir(), "picked.png");
    writePhoto(picked.getPath());
    shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    Intent crop = nextStarted(screen);
    assertEquals("com.android.camera.action.CROP", crop.getAction());
    // The crop writes to the uri the screen named in EXTRA_OUTPUT, so the test writes a photo
    // there itself, as a crop app would, before reporting success.
    Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    writePhoto(out.getPath());
    shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
    // The new URL arrives after the upload, so the test waits until LoginUser's photo URL points
    // at the image host.
    waitFor(() -> LoginUser.getInstance().getPhotoUrl().startsWith("http://images.shop.example/"));

    String url = LoginUser.getInstance().getPhotoUrl();
    // The same crop result is replayed below, so only the session differs from the successful run
    // above.
    LoginUser.getInstance().setXcode("expired");   // the server refuses the save: the avatar stays
    shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
    assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    // The URL is checked locally and again after a fresh login, so neither LoginUser nor the
    // server kept the refused avatar.
    assertEquals(url, LoginUser.getInstance().getPhotoUrl());
    login(mobile, PASSWORD);
    assertEquals(url, LoginUser.getInstance().getPhotoUrl());
  }

  @Test
  public void changeNickname() throws Exception {
    String mobile = newUser();
    login(mobile, PASSWORD);
    SettingsActivity settings = open(intentFor(SettingsActivity.class));
    settings.findViewById(R.id.nickNameModBtn).performClick();
    NickNameModActivity screen = open(nextStarted(settings));
    // A new account starts with this default nickname in the edit box.
    assertEquals("新用户", ((TextView) screen.findViewById(R.id.nickname_edit)).getText().toString());
    // An empty nickname must be rejected with this message before any save.
    LoginTest.type(screen, R.id.nickname_edit, "");
    LoginTest.submit(screen, R.id.saveBtn, "昵称不能为空！");
    LoginTest.type(screen, R.id.nickname_edit, "改过的昵称");
    screen.findViewById(R.id.saveBtn).performClick();
    // The screen finishes once the save has gone through; only then is the nickname read back from
    // LoginUser.
    waitFor(screen::isFinishing);
    assertEquals("改过的昵称", LoginUser.getNickName());

    // A fresh login reloads the profile, which shows the nickname was stored on the server and not
    // only on the phone.
    login(mobile, PASSWORD);
    assertEquals("改过的昵称", LoginUser.getNickName());
  }

  @Test
  public void clearCacheAndUpdateLabel() throws Exception {
    login("13900000002", "buyer456");
    SettingsActivity screen = open(intentFor(SettingsActivity.class));
    TextView label = screen.findViewById(R.id.appUpdateLabel);
    // Once the label says the app is up to date, tapping the update button must open no dialog.
    waitFor(() -> "已是最新版本".equals(label.getText().toString()));
    screen.findViewById(R.id.updateAppBtn).performClick();
    assertNull(ShadowDialog.getLatestDialog());

    screen.findViewById(R.id.clearCacheBtn).performClick();
    // Clearing the cache shows a toast and also rewrites the cache label with the same text.
    assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
    assertEquals("已清除缓存", ((TextView) screen.findViewById(R.id.clearCacheLabel)).getText().toString());
  }

  @Test
  public void logout() throws Exception {
    login("13900000002", "buyer456");
    SettingsActivity screen = open(intentFor(SettingsActivity.class));
    screen.findViewById(R.id.loginoutBtn).performClick();
    // Button 1 of the confirm dialog is the one that logs out.
    dialogButton(1).performClick();
    assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    // Logout must both leave the screen and drop the stored login, not just open the login screen.
    assertTrue(screen.isFinishing());
    assertFalse(LoginUser.isLoggedIn(screen));
  }
}
