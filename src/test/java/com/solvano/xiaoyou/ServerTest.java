/*
 * Base class that every test extends. It starts the stub server once per test class and holds the
 * shared helpers: opening activities from intents, waiting for asynchronous replies by idling the
 * main looper, logging in and registering through the real screens, and reading texts and views
 * from a screen's tree. Replies come from background threads and are posted to the paused main
 * looper, so nothing shows until waitFor or open idles it. After each test, finishStartedWork
 * waits until that work is done, so that no reply lands in the next test.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the tests: the stub server runs in this JVM, and replies reach the paused main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

  static final String PASSWORD = "pw1234";

  @BeforeClass
  public static void startServer() throws Exception {
    server.StubServer.start();
  }

  /**
   * Ends a test only when what it started has finished, so that nothing of it reaches the next test: the
   * register and reset-password countdowns run out at their next tick, the app's request, image-load and
   * timer threads end or go back to their pool, and their replies are idled off the main looper. That holds
   * only when it holds at three checks in a row: a task just handed to a pool's waiting thread shows once it runs.
   */
  @After
  public void finishStartedWork() {
    RegisterActivity.lastSendTime = 0;
    ResetPasswdActivity.lastSendTime = 0;
    // The counter rises by one per quiet check and drops to 0 whenever a thread is busy or the
    // looper has work. Three quiet checks in a row end the wait; otherwise waitFor times out.
    int[] quietChecks = {0};
    waitFor(() -> (quietChecks[0] = Thread.getAllStackTraces().entrySet().stream().noneMatch(ServerTest::working)
        && shadowOf(Looper.getMainLooper()).isIdle() ? quietChecks[0] + 1 : 0) >= 3);
  }

  private static boolean working(Map.Entry<Thread, StackTraceElement[]> thread) {
    Thread t = thread.getKey();
    // A thread counts as busy unless it is this thread, a daemon, the main thread, or a pool
    // thread parked in getTask.
    return t != Thread.currentThread() && !t.isDaemon() && !t.getName().equals("main")
        && !Arrays.toString(thread.getValue()).contains("ThreadPoolExecutor.getTask");
  }

  /** Idles the main looper until the condition holds; replies come from background threads. */
  public static void waitFor(BooleanSupplier condition) {
    // At most 400 rounds of idling plus a 25 ms sleep, about 10 seconds, before the assertion
    // reports a timeout.
    for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
    assertTrue("timed out", condition.getAsBoolean());
  }

  /** The next activity that the given one started, waiting for it. */
  public static Intent nextStarted(Activity from) {
    waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    // Peeking waits without consuming; get then removes the intent, so the next call sees the
    // following one.
    return shadowOf(from).getNextStartedActivity();
  }

  /** Builds, shows and resumes the activity that an intent starts. */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
    // The class is read from the intent's component, so the intent must name its activity
    // explicitly.
    Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
    // setup takes the activity through create, start and resume and makes it visible.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  public static Intent intentFor(Class<? extends Activity> type) {
    return new Intent(RuntimeEnvironment.getApplication(), type);
  }

  /**
   * Logs in afresh through the login screen, as the user does, then drops the screens started so far
   * (Robolectric keeps one queue of them). Seed users: 13800000001/seller123 (seller), 13900000002/buyer456.
   */
  public static void login(String mobile, String password) throws Exception {
    // Clearing the flag first means the wait below passes only once this login has succeeded.
    com.solvano.xiaoyou.prefs.LoginUser.getInstance().setLoggedIn(false);
    LoginActivity screen = open(intentFor(LoginActivity.class));
    ((android.widget.EditText) screen.findViewById(R.id.login_user_edit)).setText(mobile);
    ((android.widget.EditText) screen.findViewById(R.id.login_passwd_edit)).setText(password);
    screen.findViewById(R.id.login_login_btn).performClick();
    waitFor(() -> com.solvano.xiaoyou.prefs.LoginUser.isLoggedIn(screen));
    // The queue of started activities is application-wide, so it is emptied so that later
    // nextStarted calls don't read the login's own navigation.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
  }

  /** Registers a new user through the register screen (nickname 新用户, password PASSWORD); returns its mobile. */
  public static String newUser() throws Exception {
    RegisterActivity reg = open(intentFor(RegisterActivity.class));
    String mobile = fillRegister(reg, "新用户");
    // The stub server returns the SMS code it issued for this mobile and the register purpose.
    reg.validCodeEdit.setText(server.StubServer.validCode(mobile, "register"));
    reg.protocolCheckBox.setChecked(true);
    reg.submitButton.performClick();
    nextStarted(reg);   // the login screen, on success
    return mobile;
  }

  /** Types a new mobile into the register screen, asks for the SMS code and fills nickname and passwords. */
  static String fillRegister(RegisterActivity reg, String nickName) {
    // The mobile is 137 plus eight digits taken from the microsecond clock modulo 100000000; a
    // clock value of 5 µs would give 13700000005.
    String mobile = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
    reg.mobileEdit.setText(mobile);
    reg.validCodeButton.performClick();
    waitFor(() -> ShadowToast.showedToast("发送验证码成功，请稍等！"));   // the app has the server's answer
    reg.nicknameEdit.setText(nickName);
    reg.passwdEdit.setText(PASSWORD);
    reg.repeatPasswdEdit.setText(PASSWORD);
    return mobile;
  }

  /** The views under root that show exactly this text, in view order. */
  public static List<View> withText(View root, String text) {
    List<View> found = new ArrayList<>();
    // Only a whole-text match counts, not a part of the text.
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
      found.add(root);
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
    }
    return found;
  }

  /** Button i (0 cancel, 1 confirm) of the two-button dialog on show, whose texts the app leaves blank. */
  public static View dialogButton(int i) {
    List<View> blank = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
    // Takes the last two blank views: i = 0 gives the second-to-last and i = 1 the last.
    return blank.get(blank.size() - 2 + i);
  }

  /** Writes a small PNG, as the album, the camera or the crop would. */
  public static void writePhoto(String path) throws Exception {
    try (FileOutputStream out = new FileOutputStream(path)) {
      Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /** The texts a screen shows, in view order. */
  public static String texts(View view) {
    StringBuilder out = new StringBuilder();
    // Only shown, non-empty texts count, each followed by a newline. So a check for a name plus
    // newline matches a view whose text ends with that name.
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out.toString();
  }
}
