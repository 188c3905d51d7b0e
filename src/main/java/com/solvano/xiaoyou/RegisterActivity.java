/*
 * Registration screen: it collects a mobile number, verification code, nickname and password,
 * checks them locally, and sends a user object to UserDataMan.reg, whose outcome goes to
 * RegisterResultListener. Requesting a code goes through checkMobileInput, sendValidCode and a
 * countdown built in startCountdown from a Timer, task and handler. Because lastSendTime is
 * static, setupListeners resumes the countdown when a new instance starts within 60 seconds of the
 * last send.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solvano.xiaoyou.dta.UserDataMan;
import com.solvano.xiaoyou.dta.XiaoYouUser;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.ToastUtil;
import com.solvano.xiaoyou.util.Validators;

import java.util.Timer;

public class RegisterActivity extends XiaoYouActivity {

	private View protocolButton;

	Button validCodeButton;
	
	EditText repeatPasswdEdit;
	EditText passwdEdit;
	EditText mobileEdit;

	EditText validCodeEdit;
	EditText nicknameEdit;
	
	Button submitButton;
	
	CheckBox protocolCheckBox;
	
	/**
	 * Shared by every instance of this class. At 0 the elapsed value is the whole clock in
	 * seconds, far above 60, so no countdown resumes.
	 */
	static long lastSendTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register);
		mobileEdit = (EditText) findViewById(R.id.reg_user_edit);

		validCodeEdit = (EditText) findViewById(R.id.reg_validcode_edit);
		validCodeButton = (Button) findViewById(R.id.reg_validcode_btn);
		
		nicknameEdit = (EditText) findViewById(R.id.reg_nickname_edit);
		passwdEdit = (EditText) findViewById(R.id.reg_passwd_edit);
		repeatPasswdEdit = (EditText) findViewById(R.id.reg_repeat_passwd_edit);
		
		protocolCheckBox = (CheckBox) findViewById(R.id.agressProtocolBox);
		
		submitButton = (Button) findViewById(R.id.reg_submit_btn);
		protocolButton = findViewById(R.id.protocolBtn);
		// This must run after all the findViewById calls, since setupListeners and startCountdown
		// dereference those fields.
		setupListeners(savedInstanceState);
	}

	public void setupListeners(Bundle savedInstanceState) {
		submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
		protocolButton.setOnClickListener(new RegisterProtocolClickListener(this));
		
		
		validCodeButton.setOnClickListener(new RegisterSendCodeClickListener(this));
		// For example, a code sent 45,000 ms ago gives 45, which is under 60, so the lock
		// restarts. Integer division makes 59,999 ms count as 59.
		long seconds = getElapsedSeconds();
		if (seconds < 60) {//倒计时如果没结束，继续
			startCountdown();
		}
		
	}
	
	public long getElapsedSeconds() {
		return (System.currentTimeMillis()-lastSendTime)/1000;
	}

	public void startCountdown() {
		// The number cannot be edited while the countdown runs.
		validCodeButton.setEnabled(false);
		mobileEdit.setEnabled(false);
		Timer timer = new Timer();
		RegisterCountdownHandler handler = new RegisterCountdownHandler(this, timer);
		
		RegisterCountdownTask task = new RegisterCountdownTask(
				this, handler);
		
		// The first tick comes after 100 ms and then one every 1000 ms on the Timer thread. The
		// task holds the handler and the handler holds the timer.
		timer.schedule(task, 100, 1000);
	}

	public void sendValidCode() {
		
		String mobile =  mobileEdit.getText().toString();
		
		XiaoYouUser u = new XiaoYouUser();
		u.setMobile(mobile);
	
		u.setType("register");
		// The reply arrives asynchronously through RegisterSendCodeListener. This method checks
		// nothing itself.
		UserDataMan.getUserDataMan().sendValidCode(u, new RegisterSendCodeListener(this));
	}

	public boolean checkMobileInput() {
		// Checks stop at the first failure, with one toast and false, in this order: network, then
		// blank number, then number format.
		if (!NetworkUtils.checkNetworkAvailable(this)) {
			ToastUtil.showToast(this, "");
			return false;
		}
		String mobile =  mobileEdit.getText().toString();
		
		 if (Validators.isBlank(mobile)) {
		    	
		    	ToastUtil.showToast(this, "手机号码不能为空！");
		    	return false;
			}
		  if (!Validators.isMobileNumber(mobile)) {
			  ToastUtil.showToast(this, "手机号输入错误");
			  return false;
		  }
		  
		  return true;
		   
	}

	
	/**
	 * The same early-return order: network, mobile blank and format, code, nickname, password,
	 * password match, agreement box.
	 */
	public boolean checkRegisterInput() {
		if (!NetworkUtils.checkNetworkAvailable(this)) {
			ToastUtil.showToast(this, "");
			return false;
		}
		String mobile =  mobileEdit.getText().toString();
		String validCode = validCodeEdit.getText().toString();
		String nickName = nicknameEdit.getText().toString();

		String password = passwdEdit.getText().toString();
		String repeatPsw = repeatPasswdEdit.getText().toString();
		
		
		 if (Validators.isBlank(mobile)) {
		    	
		    	ToastUtil.showToast(this, "注册手机号码不能为空！"); 
		    	return false;
			}
		  if (!Validators.isMobileNumber(mobile)) {
			  ToastUtil.showToast(this, "手机号输入错误");
			  return false;
		  }
		    if (Validators.isBlank(validCode)) {
		    	ToastUtil.showToast(this, "验证码不能为空！"); 
		    	return false;
			}
		   if (Validators.isBlank(nickName)) {
		    	
		    	ToastUtil.showToast(this,"昵称不能为空！"); 
		    	return false;
			}
		   if (Validators.isBlank(password)) {
			   ToastUtil.showToast(this, "密码不能为空！"); 
		    	return false;
			}
		    // This is an exact, case-sensitive match, so an empty repeat against a typed password
		    // fails here.
		    if (!password.equals(repeatPsw)) {
		    	 ToastUtil.showToast(this, "密码重复输入不一致"); 
			
		    	return false;
			}
		    if (!protocolCheckBox.isChecked()) {
		    	 ToastUtil.showToast(this, "请同意注册协议"); 
		    	return false;
			}
		    return true;
		    
	}

	//真注册
	public void doRegister() {
		// The fields are read afresh and the repeat password is not sent. No validation happens
		// here.
		String mobile =  mobileEdit.getText().toString();
		String nickName = nicknameEdit.getText().toString();

		String password = passwdEdit.getText().toString();
		String validCode = validCodeEdit.getText().toString();
		
		XiaoYouUser u = new XiaoYouUser();
		u.setMobile(mobile);
		u.setNickName(nickName);
		u.setPasswd(password);
		u.setValidCode(validCode);
		
		
		UserDataMan.getUserDataMan().reg(u, new RegisterResultListener(this));
	}
	
	public void toLogin(View v) {
		// Finishing after navigating keeps this screen off the back stack.
		ActivityNavigator.toLogin(this);
		finish();
	}

	@Override
	public void loginBack(View v) {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
