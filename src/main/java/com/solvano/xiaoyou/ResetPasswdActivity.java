/*
 * Password reset screen: it prefills the saved login mobile number, requests a verification code
 * under a one-minute lock, and validates input. It then sends the mobile number, code and new
 * password to UserDataMan.resetPasswd, whose outcome goes to ResetPasswdResultListener. Its Timer,
 * task and handler countdown keeps its own static lastSendTime, so it runs independently of the
 * registration screen's countdown.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solvano.xiaoyou.dta.UserDataMan;
import com.solvano.xiaoyou.dta.XiaoYouUser;
import com.solvano.xiaoyou.prefs.AppPrefs;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.ToastUtil;
import com.solvano.xiaoyou.util.Validators;

import java.util.Timer;

public class ResetPasswdActivity extends XiaoYouActivity {

	Button validCodeButton;
	
	EditText repasswdEdit;
	EditText passwdEdit;
	EditText mobileEdit;

	EditText validCodeEdit;
	
	Button submitButton;
	
	
	static long lastSendTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.resetpasswd);
		mobileEdit = (EditText) findViewById(R.id.repasswd_mobile_edit);

		validCodeEdit = (EditText) findViewById(R.id.repasswd_validcode_edit);
		validCodeButton = (Button) findViewById(R.id.repasswd_validcode_btn);
		
		passwdEdit = (EditText) findViewById(R.id.repasswd_passwd_edit);
		repasswdEdit = (EditText) findViewById(R.id.repasswd_repasswd_edit);
		
		submitButton = (Button) findViewById(R.id.repasswd_submit_btn);
		
		// 预填已保存的手机号
		String mobile = AppPrefs.getLoginMobile(this);
		// A null value leaves the field empty. Otherwise the cursor is placed after the last
		// digit.
		if (mobile != null) {
			mobileEdit.setText(mobile);
			mobileEdit.setSelection(mobile.length());
		}
		
		setupListeners(savedInstanceState);
	}

	public void setupListeners(Bundle savedInstanceState) {
		submitButton.setOnClickListener(new ResetPasswdSubmitClickListener(this));
		
		
		validCodeButton.setOnClickListener(new ResetPasswdSendCodeClickListener(this));
		// The lock resumes when fewer than 60 whole seconds have passed since the last send; for
		// example, 30,500 ms gives 30.
		long seconds = getElapsedSeconds();
		if (seconds < 60) {
			//倒计时如果没结束，继续
			startCountdown();
		}
		
	}
	
	public long getElapsedSeconds() {
		
		return (System.currentTimeMillis()-lastSendTime)/1000;
	}

	public void startCountdown() {
		validCodeButton.setEnabled(false);
		mobileEdit.setEnabled(false);
		
		Timer timer = new Timer();
		ResetPasswdCountdownHandler handler = new ResetPasswdCountdownHandler(this, timer);
		
		ResetPasswdCountdownTask task = new ResetPasswdCountdownTask(
				this, handler);
		
		// The first tick comes after 100 ms, then one every 1000 ms.
		timer.schedule(task, 100, 1000);
	}
	
	public boolean checkMobileInput() {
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
	 * Early returns in order: network, mobile blank and format, code, password, password match.
	 * Unlike registration, this screen has no agreement box.
	 */
	public boolean checkResetInput() {
		if (!NetworkUtils.checkNetworkAvailable(this)) {
			ToastUtil.showToast(this, "");
			return false;
		}
		String mobile =  mobileEdit.getText().toString();
		String validCode = validCodeEdit.getText().toString();
		
		String password = passwdEdit.getText().toString();
		String repeatPsw = repasswdEdit.getText().toString();
		
		
		 if (Validators.isBlank(mobile)) {
		    	
		    	ToastUtil.showToast(this, "手机号码不能为空！"); 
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
		   if (Validators.isBlank(password)) {
			   ToastUtil.showToast(this, "密码不能为空！"); 
		    	return false;
			}
		    // Exact equality, so an empty repeat against a typed password fails here.
		    if (!password.equals(repeatPsw)) {
		    	 ToastUtil.showToast(this, "密码重复输入不一致"); 
			
		    	return false;
			}
		 
		    return true;
		    
	}

	
	public void sendValidCode() {
		// The number is locked as soon as a code is requested, before startCountdown locks it
		// again.
		mobileEdit.setEnabled(false);
		String mobile =  mobileEdit.getText().toString();
		
		XiaoYouUser u = new XiaoYouUser();
		u.setMobile(mobile);
	
		// This type string, in place of registration's "register", marks the request for a
		// password update. Keep its spelling exactly as it is.
		u.setType("upatePasswd");
		UserDataMan.getUserDataMan().sendValidCode(u, new ResetPasswdSendCodeListener(this));
	}

	//重置密码请求
	public void doResetPasswd() {
		String mobile =  mobileEdit.getText().toString();

		String validCode = validCodeEdit.getText().toString();
		String password = passwdEdit.getText().toString();
		
		
		XiaoYouUser u = new XiaoYouUser();
		u.setMobile(mobile);
		u.setPasswd(password);
		u.setValidCode(validCode);
		
		// No input checks happen here, and unlike registration no nickname is sent.
		UserDataMan.getUserDataMan().resetPasswd(u, new ResetPasswdResultListener(this));
	}
	
	@Override
	public void loginBack(View v) {
		finish();
	}
	
	public void toLogin(View v) {
		ActivityNavigator.toLogin(this);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
