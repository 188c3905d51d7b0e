/*
 * Opens three screens directly by intent and checks how each closes or moves on: the exit dialog,
 * the welcome screen and the image preview. The private withText finds a view by its visible text
 * in the screen's window and takes the first match. The tests therefore click buttons by the words
 * a user sees.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;

/** Screens that nothing starts, opened by their intents: J66 exit dialog, J67 welcome, J68 image preview. */
public class UnreachedScreensTest extends ServerTest {

  private static View withText(android.app.Activity screen, String text) {
    return withText(screen.getWindow().getDecorView(), text).get(0);
  }

  @Test
  public void exitDialogClosesByButtonOrOutsideTouch() throws Exception {
    LoginOutActivity exit = open(intentFor(LoginOutActivity.class));
    // A tap inside the dialog's own layout must not close it; only the 退出 button or a touch
    // outside does.
    exit.findViewById(R.id.exit_layout2).performClick();
    assertFalse(exit.isFinishing());
    withText(exit, "退出").performClick();
    assertTrue(exit.isFinishing());

    LoginOutActivity again = open(intentFor(LoginOutActivity.class));
    // A touch at (2, 2), by the window's corner, counts as outside the dialog and finishes it.
    again.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
    assertTrue(again.isFinishing());
  }

  @Test
  public void welcomeLeadsToLoginRegisterOrHome() throws Exception {
    WelcomeActivity welcome = open(intentFor(WelcomeActivity.class));
    withText(welcome, "登录").performClick();
    assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    withText(welcome, "注册").performClick();
    assertEquals(RegisterActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    // Login and register leave the welcome screen open to come back to; only 随便看看 finishes it.
    assertFalse(welcome.isFinishing());
    withText(welcome, "随便看看").performClick();
    assertEquals(IndexListActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    assertTrue(welcome.isFinishing());
  }

  @Test
  public void imagePreviewShowsFileAndClosesOnTap() throws Exception {
    File png = File.createTempFile("preview", ".png");
    png.deleteOnExit();
    // The decoded bytes are written to a temp .png, so the preview loads a real file from the path
    // in the url extra.
    Files.write(png.toPath(), Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGN4FmVDEmIY1TCqYfhqAACvKnwQvLWDrAAAAABJRU5ErkJggg=="));
    ImageViewActivity preview = open(intentFor(ImageViewActivity.class).putExtra("url", png.getPath()));
    assertNotNull(preview.imageView.getDrawable());
    preview.imageView.performClick();
    assertTrue(preview.isFinishing());
  }
}
