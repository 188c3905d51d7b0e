/*
 * Splash screen: onCreate starts a thread that runs MainSplashRunnable with this activity. goNext
 * then opens either the what's-new screen on first launch or the index list, and closes the
 * splash.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.solvano.xiaoyou.prefs.AppPrefs;

/**
 * 主界面展示 包含对于登陆到各个界面进行控制
 * 
 */
public class MainActivity extends XiaoYouActivity {
  TextView copyrightText;
  /** MainActivity处理Hangler指定其他线程作用在主线程上 */
  Handler handler = new Handler();
  int alpha = 255;
  int flag = 0;

  /**
   * 主界面开始运行时 onCreate 函数被调用
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    copyrightText = (TextView) this.findViewById(R.id.start_welcome_copyright);

    // 关键代码 图片加载显示的时候，将其他想要工作的线程放入Handler管理的队列中
    handler = new MainActivityHandler(this);
    startTimer();
  }

  public void startTimer() {
    Thread timer = new Thread(new MainSplashRunnable(this));
    timer.start();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  public void goNext() {
    // Returns early once the activity is finishing, so a late call cannot open a second screen.
    if (isFinishing()) {
      return;
    }
    if (AppPrefs.isFirstLaunch(this)) {
      ActivityNavigator.openWhatsNew(this);
      // The first-launch flag is cleared right after what's new is opened, so that screen appears
      // only once.
      AppPrefs.markNotFirstLaunch(this);
    } else {
      ActivityNavigator.openIndexList(this);
    }
    finish();
  }

}
