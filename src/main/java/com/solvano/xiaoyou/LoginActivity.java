/*
 * Login screen: it fills in the last saved mobile number, checks the input and the network, and
 * sends the mobile and password through UserDataMan with a LoginResponseListener. The login and
 * close buttons go to listener classes that receive this activity. validateInput and doLogin are
 * separate methods, and doLogin does no checking itself. The registration and password-reset links
 * open through ActivityNavigator.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.solvano.xiaoyou.dta.UserDataMan;
import com.solvano.xiaoyou.dta.XiaoYouUser;
import com.solvano.xiaoyou.prefs.AppPrefs;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.ToastUtil;
import com.solvano.xiaoyou.util.Validators;

/**
 * 登录界面的逻辑
 * 
 */
public class LoginActivity extends XiaoYouActivity {
  /** 从界面空控制中获取密码和手机号码 */
  EditText passwordInput, mobileInput;
  /** 登录按键 */
  Button loginButton;
  ImageView closeButton;
  private InputMethodManager inputMethodManager;
  /** 标识是否从首界面进入登录界面 */
  boolean fromIndex = true;

  /**
   * 第一次初始化界面时，调用该方法 初始化控件并读取是否从首界面进入
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login);
    passwordInput = (EditText) findViewById(R.id.login_passwd_edit);
    mobileInput = (EditText) findViewById(R.id.login_user_edit);
    loginButton = (Button) findViewById(R.id.login_login_btn);
    closeButton = (ImageView) findViewById(R.id.closeBtn);

    // A missing extra counts as coming from the home screen, matching the field's default.
    fromIndex = getIntent().getBooleanExtra("isIndex", true);

    initViews(savedInstanceState);
  }

  /**
   * 设置按钮事件，并填入本地保存的登录手机号
   */
  public void initViews(Bundle savedInstanceState) {
    loginButton.setOnClickListener(new LoginSubmitListener(this));
    closeButton.setOnClickListener(new LoginCloseListener(this));
    // The saved number from AppPrefs fills the mobile field; the password field is not filled.
    String account = AppPrefs.getLoginMobile(this);
    mobileInput.setText(account);
    inputMethodManager = (InputMethodManager) this
        .getSystemService(Context.INPUT_METHOD_SERVICE);

    // 光标移到编辑框末尾
    mobileInput.setSelection(mobileInput.getText().toString().length());
  }

  /**
   * 登录前校验网络是否正常，手机号和密码是否为空
   */
  public boolean validateInput() {
    // The network is checked first, then the mobile, then the password. The first failure shows
    // its message and returns false.
    if (!NetworkUtils.checkNetworkAvailable(this)) {
      ToastUtil.show(LoginActivity.this, "网络连接失败");
      return false;
    } else if (Validators.isBlank(mobileInput.getText().toString())) { // 校验内容是否正常
      ToastUtil.show(LoginActivity.this, "手机号码不能为空！");
      return false;
    } else if (Validators.isBlank(passwordInput.getText().toString())) {
      ToastUtil.show(LoginActivity.this, "密码不能为空！");
      return false;
    } else {
      return true;
    }
  }

  public void doLogin() {
    // The keyboard is hidden before the progress indicator appears.
    inputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(),
        0);
    showProgress(); // 显示一个进程条
    String passwd = passwordInput.getText().toString();
    String mobile = mobileInput.getText().toString();
    // 新建一个XiaoYouUser对象，用于登录
    XiaoYouUser user = new XiaoYouUser();
    user.setMobile(mobile);
    user.setPasswd(passwd);
    // 需要UserDataMan进行处理
    UserDataMan userDataMan = UserDataMan.getUserDataMan();
    // The typed mobile is also passed to the listener, separately from the user object.
    userDataMan.login(user, new LoginResponseListener(this, mobile));
  }

  /**
   * 关闭并返回到界面Activity
   */
  @Override
  public void loginBack(View v) {
    finish();
  }

  /**
   * 进入注册界面
   */
  public void regUser(View v) {
    ActivityNavigator.toRegister(this);
  }

  public void forgetPasswd(View v) {
    ActivityNavigator.openResetPasswd(this);
  }
}
