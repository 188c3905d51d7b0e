package com.solvano.xiaoyou.util;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the type that loadMyList passes to Gson.
 */
class MyListToken extends TypeToken {
}
