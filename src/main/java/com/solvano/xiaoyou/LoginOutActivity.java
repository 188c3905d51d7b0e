/*
 * A logout dialog screen: any touch that no view handles closes it, and clicks on the inner layout
 * go to LoginOutClickListener.
 */
package com.solvano.xiaoyou;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 退出登陆界面
 * 
 */
public class LoginOutActivity extends Activity {
  private LinearLayout exitLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exit_dialog);

    exitLayout = (LinearLayout) findViewById(R.id.exit_layout2);
    exitLayout.setOnClickListener(new LoginOutClickListener(this));
  }

  @Override
  // 触屏事件
  public boolean onTouchEvent(MotionEvent event) {
    // Activity.onTouchEvent only sees touches that no view consumed, so tapping outside the
    // handled views closes the screen.
    finish();
    return true;
  }

  /**
   * 退出登陆
   */
  public void exitbutton0(View view) {
    finish();
  }

}
