/*
 * Checks the launcher flow. On a first launch the splash opens the what's-new screen and finishes.
 * A second launch from the same intent goes straight to the home list, which shows that the first
 * run was remembered.
 */
package com.solvano.xiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J1, and the README's start: the launcher's splash opens what's new on the first launch, then home. */
public class StartTest extends ServerTest {

  @Test
  public void splashOpensWhatsNewFirstThenHome() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity splash = open(launch);
    Intent first = nextStarted(splash);
    assertEquals(Whatsnew.class.getName(), first.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    Activity screen = open(first);
    // Prints the what's-new screen's texts for inspection; nothing is asserted on them.
    System.out.println("Screen: " + screen.getClass().getName() + "\n" + texts(screen.getWindow().getDecorView()));

    Activity again = open(launch);
    assertEquals(IndexListActivity.class.getName(), nextStarted(again).getComponent().getClassName());
  }
}
