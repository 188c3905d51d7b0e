/*
 * Base activity for the app's plain screens. It resolves a product, address or trip from intent
 * extras through the shared data stores. It checks ownership against the logged-in user id and
 * turns server result codes into toasts or a trip to login. A progress overlay follows the
 * lifecycle: resume hides it, pause shows the background with an invisible spinner, and each
 * reports page start or end to Umeng. finish and the back key both tell ActivityNavigator that the
 * screen closed.
 */
package com.solvano.xiaoyou;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.solvano.xiaoyou.dta.AddrDataMan;
import com.solvano.xiaoyou.dta.Address;
import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.dta.ProductDataMan;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.json.JSONObject;

public class XiaoYouActivity extends Activity {

	public Product getProductFromIntent() {
		// A missing extra defaults to 0, which is read as "no product", so an id of 0 always
		// yields null.
		Long pid = getIntent().getLongExtra("productId", 0);
		Product p = (pid == 0) ? null : ProductDataMan.getProductDataMan()
				.getProduct(pid);
		return p;
	}

	public Address getAddressFromIntent() {
		Long a_id = getIntent().getLongExtra("addrId", 0);
		Address a = (a_id == 0) ? null : AddrDataMan.getAddrDataMan().getAddr(
				a_id);
		return a;
	}

	/**
	 * Unlike the intent variant, only null means absent here; an id of 0 is still looked up.
	 */
	public Address getAddress(Long a_id) {
		Address a = (a_id == null) ? null : AddrDataMan.getAddrDataMan()
				.getAddr(a_id);
		return a;
	}

	public Trip getTripFromIntent() {
		String liveId = getIntent().getStringExtra("liveId");
		return getTripById(liveId);
	}

	/**
	 * Null and empty ids both return null without touching the trip store.
	 */
	public Trip getTripById(String liveId) {
		Trip t = (TextUtils.isEmpty(liveId)) ? null : TripDataMan
				.getTripDataMan().getLiveRoom(liveId);
		return t;
	}

	/**
	 * Returns true when the user is not logged in and the login screen has been opened, so callers
	 * should stop on true.
	 */
	public boolean checkLogin() {
		boolean ret = false;
		if (!LoginUser.isLoggedIn(this)) {
			ActivityNavigator.openLoginFromIndex(this, false);
			ret = true;
		}
		return ret;
	}

	/**
	 * p must not be null, since getUserId is called on it.
	 */
	public boolean isOwnProduct(Product p) {
		return LoginUser.getUserId().equals(p.getUserId());
	}

	public boolean isCurrentUser(Long userId) {
		return LoginUser.getUserId().equals(userId);
	}

	/**
	 * A product unknown to the store counts as not owned.
	 */
	public boolean isOwnProductById(Long id) {
		Product p = ProductDataMan.getProductDataMan().getProduct(id);
		return (p != null) ? isOwnProduct(p) : false;
	}

	public boolean isOwnTrip(Trip t) {
		return LoginUser.getUserId().equals(t.getUserId());
	}

	public boolean isOwnTripById(String id) {
		Trip t = getTripById(id);
		return (t != null) ? isOwnTrip(t) : false;
	}

	@SuppressWarnings("rawtypes")
	public boolean handleResultMap(Map resultMap) {

		Object code_obj = resultMap.get("code");
		if (code_obj != null) {
			// The code must be stored as an Integer; another numeric type such as Long throws
			// ClassCastException here.
			int code = (Integer) code_obj;
			String msg = (String) resultMap.get("msg");
			if (code != 200) {
				ToastUtil.showToast(this, msg);
				// 100: the session is no longer valid
				if (code == 100) {
					toLogin();
					finish();
				}
				return false;
			}
		} else {
			ToastUtil.showToast(this, "操作失败!");
			return false;
		}
		return true;
	}

	public void toLogin() {
		ActivityNavigator.openLoginFromIndex(this, false);
	}

	/**
	 * Unlike handleResultMap, code 100 opens login without a toast or finish, and JSON with a
	 * missing or null code counts as success. An unreadable code or a missing msg ends in the
	 * catch and shows the generic failure.
	 */
	public boolean handleResultJson(JSONObject json) {
		try {
			if (!json.isNull("code")) {
				int code = json.getInt("code");
				if (code == 100) {
					toLogin();
					return false;
				}
				if (code != 200) {
					ToastUtil.showToast(this, json.getString("msg"));
					return false;
				}
			}
		} catch (Exception e) {
			showOperationFailed();
			return false;
		}
		return true;
	}

	public void showOperationFailed() {
		ToastUtil.showToast(this, "操作失败");
	}

	public void onLoadFinished() {

	}

	/**
	 * Each view is looked up on every call and skipped if the current layout lacks it, so screens
	 * without the overlay are unaffected.
	 */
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
	 * INVISIBLE hides the spinner but keeps its layout space, while the background stays shown.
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
			MobclickAgent.onPageStart(getPageName());
			MobclickAgent.onResume(this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		showBackgroundOnly();
		try {
			MobclickAgent.onPageEnd(getPageName());
			MobclickAgent.onPause(this);
		} catch (Exception e) {
		}
	}

	/**
	 * Every closing path goes through here, including loginBack and the back key, so
	 * ActivityNavigator is always told.
	 */
	public void finish() {
		super.finish();
		ActivityNavigator.closeActivity(this);
	}

	public void loginBack(View v) {
		finish();
	}

	/**
	 * Only the back key is consumed. Other keys return false without calling super.
	 */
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

	/**
	 * The class name is the page name sent to analytics, so renaming a class changes the reported
	 * page.
	 */
	public String getPageName() {
		return getClass().getName();
	}
}
