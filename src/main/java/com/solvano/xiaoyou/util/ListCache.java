/*
 * Stores three lists of Trip per user as JSON in the disk cache. The keys are built from the
 * logged-in user id: the bare id, my_ plus the id, and favorite_ plus the id. Saving serializes
 * with the shared Gson and writes the bytes. Loading reads them back, parses with a matching type
 * token and falls back to an empty list.
 */
package com.solvano.xiaoyou.util;

import android.content.Context;

import com.common.lib.DiskCache;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.prefs.SharedInstances;

import java.util.ArrayList;
import java.util.List;

public class ListCache {

    public static void clearAll(Context context) {
        DiskCache.clear(context);
    }

    public static List loadList() {
        // For user id 42, the keys are 42, my_42 and favorite_42. With no saved id, they use -1.
        String str = ListCache.getCache(String.valueOf(LoginUser.getInstance().getUserId()));
        List list = SharedInstances.getInstance().getGson().fromJson(str, new UserListToken().getType());
        // A missing entry reads as an empty string, which Gson parses to null. Callers therefore
        // get an empty list rather than null.
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    public static List loadMyList() {
        String str = ListCache.getCache("my_" + LoginUser.getInstance().getUserId());
        List list = SharedInstances.getInstance().getGson().fromJson(str, new MyListToken().getType());
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    public static List loadFavoriteList() {
        String str = ListCache.getCache("favorite_" + LoginUser.getInstance().getUserId());
        List list = SharedInstances.getInstance().getGson().fromJson(str, new FavoriteListToken().getType());
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    public static void saveList(ArrayList list) {
        String cacheKey = String.valueOf(LoginUser.getInstance().getUserId());
        String value = SharedInstances.getInstance().getGson().toJson(list);
        putCache(cacheKey, value);
    }

    public static void saveMyList(ArrayList list) {
        String cacheKey = "my_" + LoginUser.getInstance().getUserId();
        String value = SharedInstances.getInstance().getGson().toJson(list);
        putCache(cacheKey, value);
    }

    public static void saveFavoriteList(ArrayList list) {
        String cacheKey = "favorite_" + LoginUser.getInstance().getUserId();
        String value = SharedInstances.getInstance().getGson().toJson(list);
        putCache(cacheKey, value);
    }

    public static void putCache(String key, String value) {
        // getBytes here and new String in getCache both use the platform default charset, so the
        // text round-trips unchanged.
        DiskCache.put(key, value.getBytes());
    }

    public static String getCache(String key) {
        byte[] data = DiskCache.getBytes(key);
        if (data == null) return "";

        return new String(data);
    }
}
