/*
 * Covers login, registration and password reset against the stub server, each reached as from the
 * login screen. Field checks answer at once with a toast, which submit() reads right after the
 * click. Server answers come later, so tests wait for the toast text instead. serverLog captures
 * the stub server's printed requests, so tests can check that passwords and codes stay out of
 * URLs. type and submit are also used by other tests.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.solvano.xiaoyou.prefs.LoginUser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J23-J26 and J18: log in, register with an SMS code (and read its protocol), reset the password, from the login screen. */
public class LoginTest extends ServerTest {

  @Test
  public void loginChecksInputAndPassword() throws Exception {
    LoginActivity screen = open(intentFor(LoginActivity.class));
    // The checks run in field order: mobile first, then password.
    submit(screen, R.id.login_login_btn, "手机号码不能为空！");
    type(screen, R.id.login_user_edit, "13800000001");
    submit(screen, R.id.login_login_btn, "密码不能为空！");
    type(screen, R.id.login_passwd_edit, "wrong");
    // A wrong password passes the field checks. The refusal comes from the server, so the toast is
    // awaited.
    submit(screen, R.id.login_login_btn, null);
    waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(LoginUser.isLoggedIn(screen));

    type(screen, R.id.login_passwd_edit, "seller123");
    // The click and its navigation run inside serverLog, so every request the login makes is
    // captured.
    String log = serverLog(() -> {
      screen.findViewById(R.id.login_login_btn).performClick();
      assertEquals(IndexListActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    });
    assertFalse("the password stays out of the URL", log.contains("seller123"));
    assertTrue(screen.isFinishing());
    assertEquals(Long.valueOf(10001), LoginUser.getUserId());

    // an accepted reply that lacks a field: the failure toast, and the screen is usable again
    screen.showProgress();
    // The reply is fed straight to the listener. It must still hide the progress shown just
    // before.
    new LoginResponseListener(screen, "13800000001").onComplete("", null, new JSONObject("{code:200}"));
    assertEquals(View.GONE, screen.findViewById(R.id.bg_progressBar).getVisibility());
  }

  @Test
  public void registerFromLoginWithSmsCode() throws Exception {
    LoginActivity login = open(intentFor(LoginActivity.class));
    withText(login.getWindow().getDecorView(), "注册").get(0).performClick();
    RegisterActivity screen = open(nextStarted(login));
    screen.findViewById(R.id.protocolBtn).performClick();
    // The protocol button opens RegProtocoActivity.
    assertTrue(open(nextStarted(screen)) instanceof RegProtocoActivity);
    submit(screen, R.id.reg_validcode_btn, "手机号码不能为空！");
    // Ten digits are refused as a mobile.
    type(screen, R.id.reg_user_edit, "1380000001");
    submit(screen, R.id.reg_validcode_btn, "手机号输入错误");
    String mobile = fillRegister(screen, "注册测试");
    type(screen, R.id.reg_validcode_edit, "bad");
    // Upper-casing gives a repeat that differs from the password.
    screen.repeatPasswdEdit.setText(PASSWORD.toUpperCase());
    submit(screen, R.id.reg_submit_btn, "密码重复输入不一致");
    screen.repeatPasswdEdit.setText(PASSWORD);
    submit(screen, R.id.reg_submit_btn, "请同意注册协议");
    ((android.widget.CheckBox) screen.findViewById(R.id.agressProtocolBox)).setChecked(true);
    // All field checks pass here, so the wrong code is refused by the server.
    submit(screen, R.id.reg_submit_btn, null);
    waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(screen.isFinishing());

    // The stub server keeps the code it issued for this mobile and purpose.
    type(screen, R.id.reg_validcode_edit, server.StubServer.validCode(mobile, "register"));
    screen.findViewById(R.id.reg_submit_btn).performClick();
    assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
    // Logging in with the new account shows it was stored with its nickname.
    login(mobile, PASSWORD);
    assertEquals("注册测试", LoginUser.getNickName());
  }

  @Test
  public void resetPasswordFromLoginWithSmsCode() throws Exception {
    String mobile = newUser();
    LoginActivity login = open(intentFor(LoginActivity.class));
    withText(login.getWindow().getDecorView(), "忘记密码").get(0).performClick();
    ResetPasswdActivity screen = open(nextStarted(login));
    // A mobile starting with 2 is refused as malformed.
    type(screen, R.id.repasswd_mobile_edit, "23800000001");
    submit(screen, R.id.repasswd_validcode_btn, "手机号输入错误");
    type(screen, R.id.repasswd_mobile_edit, mobile);
    screen.findViewById(R.id.repasswd_validcode_btn).performClick();
    // The code exists on the stub server only once the request has reached it.
    waitFor(() -> server.StubServer.validCode(mobile, "upatePasswd") != null);
    String code = server.StubServer.validCode(mobile, "upatePasswd");
    type(screen, R.id.repasswd_passwd_edit, "newpw1");
    type(screen, R.id.repasswd_repasswd_edit, "newpw1");
    // Both passwords match, so the missing code is the first failure.
    submit(screen, R.id.repasswd_submit_btn, "验证码不能为空！");
    type(screen, R.id.repasswd_validcode_edit, "bad");
    submit(screen, R.id.repasswd_submit_btn, null);
    waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

    type(screen, R.id.repasswd_validcode_edit, code);
    String log = serverLog(() -> {
      screen.findViewById(R.id.repasswd_submit_btn).performClick();
      assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    });
    assertFalse("code and password stay out of the URL", log.contains(code) || log.contains("newpw1"));
    assertTrue(screen.isFinishing());
    // Logging in with the new password shows the reset took effect.
    login(mobile, "newpw1");
  }

  /** What the stub server logs, with each request's URL, while the action runs. */
  static String serverLog(Runnable action) {
    // System.out is swapped for an autoflushing buffer and restored in finally, so a failing
    // assertion inside the action cannot leave output redirected.
    PrintStream out = System.out;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    System.setOut(new PrintStream(log, true));
    try {
      action.run();
    } finally {
      System.setOut(out);
    }
    return log.toString();
  }

  static void type(Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  /** Clicks a button and, unless toast is null, checks the toast that it shows at once. */
  static void submit(Activity screen, int id, String toast) {
    // Resetting first means the check sees only this click's toast. It also stops a later wait for
    // a server toast from matching an old one.
    ShadowToast.reset();
    screen.findViewById(id).performClick();
    if (toast != null) {
      assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
  }
}
