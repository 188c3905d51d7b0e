package com.solvano.xiaoyou.util;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the type that loadFavoriteList passes to Gson.
 */
class FavoriteListToken extends TypeToken {
}
