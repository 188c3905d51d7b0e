/*
 * Holds the logged-in user's profile as a lazily created singleton that keeps no fields of its
 * own. Every value is read from or written to the shared preferences under a login_user_ key,
 * using the application instance as context. Some getters are static and some need getInstance,
 * but both kinds use the same store, so values survive restarts. Writes go through AppPrefs, which
 * commits each one synchronously.
 */
package com.solvano.xiaoyou.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.lib.PreferencesProvider;
import com.solvano.xiaoyou.XiaoYouApplication;

public class LoginUser {

    private static LoginUser instance = null;

    private LoginUser() {
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized LoginUser getInstance() {
        if (instance == null) {
            instance = new LoginUser();
        }
        return instance;
    }

    public static boolean isLoggedIn(Context ctx) {
        // Reads the login_user_islogin flag that setLoggedIn writes.
        return AppPrefs.isLoggedIn(ctx);
    }

    // mobile，明文电话号码
    public String getMobile() {
        SharedPreferences prefs = PreferencesProvider.get(XiaoYouApplication.getInstance());
        return prefs.getString("login_user_mobile", "");
    }

    public void setMobile(String mobile) {
        AppPrefs.saveString(XiaoYouApplication.getInstance(), "login_user_mobile", mobile);
    }

    public static String getNickName() {
        SharedPreferences prefs = PreferencesProvider.get(XiaoYouApplication.getInstance());
        return prefs.getString("login_user_nickName", "");
    }

    public void setNickName(String nickName) {
        AppPrefs.saveString(XiaoYouApplication.getInstance(), "login_user_nickName", nickName);
    }

    public static Long getUserId() {
        SharedPreferences prefs = PreferencesProvider.get(XiaoYouApplication.getInstance());
        // Returns -1 when no id was saved. ListCache builds its cache keys from this value, so
        // with no saved user they become keys such as my_-1.
        return prefs.getLong("login_user_userId", -1L);
    }

    public void setUserId(Long userId) {
        AppPrefs.saveLong(XiaoYouApplication.getInstance(), "login_user_userId", userId);
    }

    public String getPhotoUrl() {
        SharedPreferences prefs = PreferencesProvider.get(XiaoYouApplication.getInstance());
        return prefs.getString("login_user_photoUrl", "");
    }

    public void setPhotoUrl(String photoUrl) {
        AppPrefs.saveString(XiaoYouApplication.getInstance(), "login_user_photoUrl", photoUrl);
    }

    public String getXcode() {
        SharedPreferences prefs = PreferencesProvider.get(XiaoYouApplication.getInstance());
        return prefs.getString("login_user_xcode", "");
    }

    public void setXcode(String xcode) {
        AppPrefs.saveString(XiaoYouApplication.getInstance(), "login_user_xcode", xcode);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        AppPrefs.saveBoolean(XiaoYouApplication.getInstance(), "login_user_islogin", isLoggedIn);
    }
}
