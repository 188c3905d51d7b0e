/*
 * Caches user profiles in memory and in shared preferences as Gson JSON, and builds and sends the
 * account HTTP requests: login, logout, registration, verification code and password reset.
 * Profile reads check the in-memory map first, then the preference store, and copy any stored hit
 * back into both. Each request method encodes the user's fields, adds whatever fullRequestParams
 * supplies, hands a ResponseHandler to HttpExecutor, and reports the parsed JSON or the failure
 * through the caller's listener. The JSONObject these methods return is always null, so callers
 * must read results from the listener.
 */
package com.solvano.xiaoyou.dta;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.net.http.Response;
import com.net.http.ResponseHandler;
import com.common.lib.PreferencesProvider;
import com.net.client.async.HttpExecutor;
import com.solvano.xiaoyou.XiaoYouApplication;
import com.solvano.xiaoyou.prefs.SharedInstances;
import com.solvano.xiaoyou.util.AppLog;
import com.solvano.xiaoyou.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserDataMan extends SuperDataMan {
	private static UserDataMan userDataMan = null;

	/**
	 * In-memory profile cache keyed by user id; ConcurrentHashMap rejects null keys, so a user
	 * with a null id cannot be stored here.
	 */
	private Map userDatas = new ConcurrentHashMap();
	/**
	 * Prepended to the user id to form each profile's preference key; reads and writes must use
	 * the same prefix or stored profiles are not found.
	 */
	public static final String STORE_USER_PREFIX = "";

	private UserDataMan() {

	}

	/**
	 * Synchronized so that two threads calling it for the first time together cannot create two
	 * instances with separate caches.
	 */
	public static synchronized UserDataMan getUserDataMan() {
		if (userDataMan == null) {
			userDataMan = new UserDataMan();
		}
		return userDataMan;
	}

	/**
	 * commit() writes synchronously, so the calling thread waits until the preference file is
	 * written.
	 */
	public static void savePref(String key, String value) {
		SharedPreferences pref = PreferencesProvider.get(XiaoYouApplication.getInstance());
		SharedPreferences.Editor ed = pref.edit();
		ed.putString(key, value);
		ed.commit();
	}

	public static String getPref(String key, String defaultVal) {
		SharedPreferences pref = PreferencesProvider.get(XiaoYouApplication.getInstance());
		String ret = pref.getString(key, defaultVal);
		return ret;
	}

	/**
	 * Returns the cached profile, else the one stored in preferences, else null; a null id or an
	 * empty stored string also gives null. A preference hit is passed through putUserData, which
	 * puts it in the map and saves it again, so the next call is served from memory.
	 */
	public XiaoYouUser getUserData(Long userId) {
		if (userId != null) {
			XiaoYouUser userData = (XiaoYouUser) userDatas.get(userId);
			if (userData != null) {
				return userData;
			}
			String s = getPref(STORE_USER_PREFIX + userId, "");
			if (!TextUtils.isEmpty(s)) {
				userData = SharedInstances.getInstance().getGson().fromJson(s, XiaoYouUser.class);
				putUserData(userData);
				return userData;
			}
		}
		return null;

	}

	/**
	 * Writes to both stores; a null user is ignored. A user whose id is null makes the map put
	 * throw NullPointerException before anything is saved.
	 */
	public void putUserData(XiaoYouUser user) {
		if (user != null) {
			userDatas.put(user.getUserId(), user);
			String s = SharedInstances.getInstance().getGson().toJson(user);
			savePref(STORE_USER_PREFIX + user.getUserId(), s);
		}

	}

	/**
	 * Only the id is set on the object passed on; handle, inherited from SuperDataMan, receives a
	 * module name, an action name and that object.
	 */
	public void detailUserById(Long userId, HttpModuleHandleListener listener) {
		XiaoYouUser user = new XiaoYouUser();
		user.setUserId(userId);
		handle("user", "user_query_id", user, listener);
	}

	/**
	 * This and the next two methods pass the given user unchanged and differ only in the action
	 * name.
	 */
	public void detailUser(XiaoYouUser user, HttpModuleHandleListener listener) {
		handle("user", "user_query_detail", user, listener);
	}

	public void updatePhoto(XiaoYouUser user, HttpModuleHandleListener listener) {
		handle("user", "user_update_photo", user, listener);
	}

	public void updateNickName(XiaoYouUser user, HttpModuleHandleListener listener) {
		handle("user", "user_update_nickname", user, listener);
	}

	/**
	 * 用户注册信息
	 */
	public List getUserUrlData(XiaoYouUser user) {
		// If encoding the nickname fails, the nickName pair is left out. The other fields go
		// through String.valueOf, so a null field is sent as the text null.
		List params = new ArrayList();
		try {
			params.add(new BasicNameValuePair("nickName", URLEncoder.encode(user.getNickName(), "utf-8")));
		} catch (UnsupportedEncodingException e) {
		}
		params.add(new BasicNameValuePair("passwd", String.valueOf(user.getPasswd())));
		params.add(new BasicNameValuePair("validcode", String.valueOf(user.getValidCode())));
		params.add(new BasicNameValuePair("mobile", String.valueOf(user.getMobile())));

		return params;
	}

	public String getSendValidCodeUrlData(XiaoYouUser user) {
		// Builds a query string, e.g. mobile 13800000000 and type 1 give
		// mobile=13800000000&type=1& followed by the shared parameters.
		String data = "";
		try {
			// URLEncoder.encode throws NullPointerException for a null mobile, which this catch
			// does not take. UTF-8 must be supported by every JVM, so the empty catch is not
			// expected to run; if it did, the string built so far would be returned.
			data += "mobile=" + URLEncoder.encode(user.getMobile(), "utf-8");
			data += "&" + "type=" + user.getType();
			data += "&" + fullRequestParams();
		} catch (UnsupportedEncodingException e) {
		}
		return data;
	}

	public String getResetPasswdUserUrlData(XiaoYouUser user) {
		// Form body for the password reset: mobile, verification code and new password, each
		// URL-encoded, then the shared parameters.
		String data = "";
		try {
			data += "mobile=" + URLEncoder.encode(user.getMobile(), "utf-8");
			data += "&" + "validcode=" + URLEncoder.encode(user.getValidCode(), "utf-8");
			data += "&&passwd=" + URLEncoder.encode(user.getPasswd(), "utf-8");
			data += "&" + fullRequestParams();
		} catch (UnsupportedEncodingException e) {
		}
		return data;
	}

	public String getLoginUrlData(XiaoYouUser user) {
		// Form body for login: mobile and password URL-encoded, then the shared parameters.
		String data = "";
		try {
			data += "mobile=" + URLEncoder.encode(user.getMobile(), "utf-8");
			data += "&" + "passwd=" + URLEncoder.encode(user.getPasswd(), "utf-8");
			data += "&" + fullRequestParams();
		} catch (UnsupportedEncodingException e) {
		}
		return data;
	}

	public JSONObject loginOut(final HttpHandleListener listener) {
		// The result of fullRequestParams() is appended to the logout URL as it is, and the
		// request is sent as a GET with no body.
		String url = URLS.USER_LOGIN_OUT;
		url += fullRequestParams();
		AppLog.config("login out data" + url);
		try {
			HttpGet req = new HttpGet(url);
			ResponseHandler task = new ResponseHandler(new ResponseHandler.HttpHandleJsonListener() {

				// Runs when the response arrives; the listener receives the request URL, the raw
				// response and its JSON conversion.
				public void onComplete(String requestUrl, Response resp) {
					JSONObject obj = JsonUtil.toJsonObject(resp);
					listener.onComplete(requestUrl, resp, obj);

				}

			});
			HttpExecutor.execute(task, new HttpUriRequest[] { req });

		} catch (Exception e) {
			// Only errors raised while building or dispatching the request land here; they reach
			// onFail with the URL and the exception message.
			AppLog.config("Failed to login user data: ", e);
			listener.onFail(url, e.getMessage());
		}
		return null;
	}

	public JSONObject login(XiaoYouUser user, final HttpHandleListener listener) {
		String url = URLS.USER_LOGIN;
		AppLog.config("user data" + url);
		try {
			// the password goes in the body, not in the URL
			HttpPost req = new HttpPost(url);
			req.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			// getLoginUrlData runs inside the try, so an encoding failure such as a null password
			// reaches onFail instead of the caller.
			req.setEntity(new StringEntity(getLoginUrlData(user)));
			ResponseHandler task = new ResponseHandler(new ResponseHandler.HttpHandleJsonListener() {

				public void onComplete(String requestUrl, Response resp) {
					JSONObject obj = JsonUtil.toJsonObject(resp);
					listener.onComplete(requestUrl, resp, obj);

				}

			});
			HttpExecutor.execute(task, new HttpUriRequest[] { req });

		} catch (Exception e) {
			AppLog.config("Failed to login user data: ", e);
			listener.onFail(url, e.getMessage());
		}
		return null;
	}

	public JSONObject sendValidCode(XiaoYouUser user, final HttpHandleListener listener) {
		String url = "http://app.service.example/xiaoyouapp/xiaoyou.s?method=sendValidCode&";
		// Built before the try, so a NullPointerException from a null mobile propagates to the
		// caller rather than reaching onFail.
		url += getSendValidCodeUrlData(user);
		AppLog.config("user data" + url);
		try {
			HttpGet req = new HttpGet(url);
			ResponseHandler task = new ResponseHandler(new ResponseHandler.HttpHandleJsonListener() {

				public void onComplete(String requestUrl, Response resp) {
					JSONObject obj = JsonUtil.toJsonObject(resp);
					listener.onComplete(requestUrl, resp, obj);

				}

			});
			HttpExecutor.execute(task, new HttpUriRequest[] { req });

		} catch (Exception e) {
			AppLog.config("Failed to get user data: ", e);
			listener.onFail(url, e.getMessage());
		}
		return null;
	}

	public JSONObject resetPasswd(XiaoYouUser user, final HttpHandleListener listener) {
		String url = "http://app.service.example/xiaoyouapp/xiaoyou.s?method=upatePasswd&";
		AppLog.config("user data" + url);
		try {
			// the code and the new password go in the body, not in the URL
			HttpPost req = new HttpPost(url);
			req.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			// As in login, the body is built inside the try, so a null mobile, code or password is
			// reported through onFail.
			req.setEntity(new StringEntity(getResetPasswdUserUrlData(user)));
			ResponseHandler task = new ResponseHandler(new ResponseHandler.HttpHandleJsonListener() {

				public void onComplete(String requestUrl, Response resp) {
					JSONObject obj = JsonUtil.toJsonObject(resp);
					listener.onComplete(requestUrl, resp, obj);

				}

			});
			HttpExecutor.execute(task, new HttpUriRequest[] { req });

		} catch (Exception e) {
			AppLog.config("Failed to get user data: ", e);
			listener.onFail(url, e.getMessage());
		}
		return null;
	}

	public JSONObject reg(XiaoYouUser user, final HttpHandleListener listener) {

		// getUserUrlData runs outside the try, so a failure there propagates to the caller.
		List params = getUserUrlData(user);
		String url = URLS.USER_REG;
		// The list is passed to fullRequestParams before the entity is built, so any pairs that
		// call adds become part of the form.
		fullRequestParams(params);
		AppLog.config("user datahttp://app.service.example/xiaoyouapp/xiaoyou.s?method=register&");

		try {
			HttpPost req = new HttpPost(url);
			req.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			req.setEntity(new UrlEncodedFormEntity(params));
			ResponseHandler task = new ResponseHandler(new ResponseHandler.HttpHandleJsonListener() {

				public void onComplete(String requestUrl, Response resp) {
					JSONObject obj = JsonUtil.toJsonObject(resp);
					listener.onComplete(requestUrl, resp, obj);

				}

			});
			HttpExecutor.execute(task, new HttpUriRequest[] { req });

		} catch (Exception e) {
			AppLog.config("Failed to get user data: ", e);
			listener.onFail(url, e.getMessage());
		}
		return null;
	}

}
