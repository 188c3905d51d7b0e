/*
 * Fragment-based counterpart of XiaoYouActivity with the same progress overlay, Umeng reporting in
 * onResume and onPause, navigator-aware finish and back-key handling. It resolves the trip from
 * the liveId extra and adds a trip status check. Its handleResultMap is looser: a missing code
 * counts as success and code 100 opens login without finishing.
 */
package com.solvano.xiaoyou;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;
import com.solvano.xiaoyou.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public abstract class XiaoYouFragmentActivity extends FragmentActivity{
	
	public Trip getTripFromIntent() {
		String liveId = getIntent().getStringExtra("liveId");
		// Null and empty ids return null without touching the trip store.
		Trip t = (TextUtils.isEmpty(liveId)) ? null : TripDataMan
				.getTripDataMan().getLiveRoom(liveId);
		return t;
	}	
	
	/**
	 * Active means a non-null status equal to Integer 0; t must not be null.
	 */
	public boolean isTripActive(Trip t) {
		return t.getStatus() != null && t.getStatus().equals(0);
	}
	
	public void showProgress() {
		View bgDiv = findViewById(R.id.bgDiv);
		if (bgDiv != null) {
			bgDiv.setVisibility(View.VISIBLE);
		}
		View progressBar = findViewById(R.id.bg_progressBar);
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * INVISIBLE keeps the spinner's layout space while the background stays shown.
	 */
	public void showBackgroundOnly() {
		View bgDiv = findViewById(R.id.bgDiv);
		if (bgDiv != null) {
			bgDiv.setVisibility(View.VISIBLE);
		}
		View progressBar = findViewById(R.id.bg_progressBar);
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	public void hideProgress() {
		View progressBar = findViewById(R.id.bg_progressBar);
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		View bgDiv = findViewById(R.id.bgDiv);
		if (bgDiv != null) {
			bgDiv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		hideProgress();

		// Errors from the analytics calls are caught so they do not escape onResume.
		try {
			// 友盟统计
			MobclickAgent.onPageStart(getPageName()); // 统计页面
			MobclickAgent.onResume(this); // 统计时长
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		showBackgroundOnly();
		try {
			MobclickAgent.onPageEnd(getPageName());
			MobclickAgent.onPause(this); // 统计时长
		} catch (Exception e) {
		}
	}

	/**
	 * Every closing path, including loginBack and the back key, also tells ActivityNavigator.
	 */
	public void finish() {
		super.finish();
		ActivityNavigator.closeActivity(this);
	}

	public void loginBack(View v) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			ret = true;
			break;
		}
		return ret;
	}

	@SuppressWarnings("rawtypes")
	public boolean handleResultMap(Map resultMap) {

		// A map with no code falls through to true.
		Object code_obj = resultMap.get("code");
		if (code_obj != null) {
			// The code must be stored as an Integer, or the cast throws ClassCastException.
			int code = (Integer) code_obj;
			String msg = (String) resultMap.get("msg");
			if (code != 200) {
				ToastUtil.showToast(this, msg);
				// 100: the session is no longer valid
				if (code == 100) {
					// Unlike XiaoYouActivity, this screen is not finished here, so it stays
					// beneath the login screen.
					toLogin();
				}
				return false;
			}
		} 
		return true;
	}

	public void toLogin() {
		ActivityNavigator.openLoginFromIndex(this, false);
	}
	
	/**
	 * The class name is the page name sent to analytics.
	 */
	public String getPageName() {
		return getClass().getName();
	}
	
}
