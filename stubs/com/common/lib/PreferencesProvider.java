/*
 * Stand-in for the outside helper library's preferences provider: the app's one shared
 * preferences store (the default preferences file of the given context).
 */
package com.common.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesProvider {

    public static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
