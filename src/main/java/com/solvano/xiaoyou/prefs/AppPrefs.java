/*
 * Reads and writes app-wide flags and login values in the SharedPreferences returned by
 * PreferencesProvider. Each write opens an editor, puts one value and commits it synchronously, so
 * the value can be read as soon as the call returns. LoginUser writes through the same store. Keys
 * such as login_user_mobile and login_user_islogin are therefore shared between the two classes,
 * and a rename in one place must be matched in the other.
 */
package com.solvano.xiaoyou.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.lib.PreferencesProvider;

public class AppPrefs {
    public static boolean isFirstLaunch(Context context) {
        // A missing key falls back to "0", so a fresh install counts as a first launch until
        // markNotFirstLaunch stores "1".
        return "0".equalsIgnoreCase(PreferencesProvider.get(context).getString("first_in", "0"));
    }

    public static void markNotFirstLaunch(Context context) {
        SharedPreferences settings = PreferencesProvider.get(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("first_in", "1");
        editor.commit();
    }

    //---------------------------登录用户--------------------------------------------------------------
    public static String getLoginMobile(Context context) {
        SharedPreferences settings = PreferencesProvider.get(context);
        return settings.getString("login_user_mobile", "");
    }

    public static void saveString(Context context, String name, String value) {
        SharedPreferences settings = PreferencesProvider.get(context);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(name, value);
        edit.commit();
    }

    public static void saveLong(Context context, String name, Long value) {
        SharedPreferences settings = PreferencesProvider.get(context);
        SharedPreferences.Editor edit = settings.edit();
        edit.putLong(name, value);
        edit.commit();
    }

    public static void saveBoolean(Context context, String name, Boolean value) {
        SharedPreferences settings = PreferencesProvider.get(context);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(name, value);
        edit.commit();
    }

    /**
     * The value is stored under login_user_xcode through LoginUser, which gets its own application
     * context.
     */
    public static void saveXcode(Context context, String xcode) {
        LoginUser.getInstance().setXcode(xcode);
    }

    public static void logout(Context context) {
        // Only the login flag is set to false. Mobile, nickname, user id, photo URL and xcode stay
        // stored.
        LoginUser.getInstance().setLoggedIn(false);
    }

    public static boolean isLoggedIn(Context context) {
        SharedPreferences settings = PreferencesProvider.get(context);
        // Defaults to false when the flag was never written.
        return settings.getBoolean("login_user_islogin", false);
    }
}
