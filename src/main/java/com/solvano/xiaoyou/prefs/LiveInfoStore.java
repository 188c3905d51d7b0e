/*
 * Keeps two kinds of drafts in the shared preferences. One is the unsent text for each chat, keyed
 * by chat id. The other is a single set of seven fields for a new live entry. saveLiveInfo and
 * getLiveInfo use the same seven keys in a fixed order, so the array positions match the save
 * parameters.
 */
package com.solvano.xiaoyou.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.lib.PreferencesProvider;

public class LiveInfoStore {

    public static String saveChatInput(Context context, String chatId, String input) {
        // The key is chat_msg_input_ plus the chat id, so each chat keeps its own draft. The input
        // is returned so a caller can use it inline.
        PreferencesProvider.get(context).edit().putString("chat_msg_input_" + chatId, input).commit();
        return input;
    }

    public static String getChatInput(Context context, String chatId) {
        return PreferencesProvider.get(context).getString("chat_msg_input_" + chatId, "");
    }

    public static void saveLiveInfo(Context context, String name, String intro, String backSrcName, String backDesName, String depStartTime, String depEndTime,String backDate) {
        SharedPreferences settings = PreferencesProvider.get(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("newlive_info", name);
        editor.putString("newlive_intro", intro);
        editor.putString("newlive_backcity", backSrcName);
        editor.putString("newlive_destcity", backDesName);
        editor.putString("newlive_starttime", depStartTime);
        editor.putString("newlive_endtime", depEndTime);
        editor.putString("newlive_backdate", backDate);
        editor.commit();
    }

    public static String[] getLiveInfo(Context context) {
        SharedPreferences settings = PreferencesProvider.get(context);
        // Indices follow saveLiveInfo's parameter order: 0 name, 1 intro, 2 backSrcName, 3
        // backDesName, 4 depStartTime, 5 depEndTime, 6 backDate. Unset keys read as empty strings.
        String[] res = new String[7];
        res[0] = settings.getString("newlive_info", "");
        res[1] = settings.getString("newlive_intro", "");
        res[2] = settings.getString("newlive_backcity", "");
        res[3] = settings.getString("newlive_destcity", "");
        res[4] = settings.getString("newlive_starttime", "");
        res[5] = settings.getString("newlive_endtime", "");
        res[6] = settings.getString("newlive_backdate", "");
        return res;
    }

    public static void clearLiveInfo(Context context) {
        // Writes empty strings instead of removing the keys. getLiveInfo then returns seven empty
        // strings, the same as before any save.
        saveLiveInfo(context, "", "", "", "", "", "","");
    }

}
