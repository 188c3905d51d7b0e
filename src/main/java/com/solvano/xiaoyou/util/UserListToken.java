package com.solvano.xiaoyou.util;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the type that loadList passes to Gson.
 */
class UserListToken extends TypeToken {
}
