/*
 * Gson type token for an ArrayList of Trip, used by ListCache to read the favorite list.
 */
package com.solvano.xiaoyou.util;

import com.google.gson.reflect.TypeToken;
import com.solvano.xiaoyou.dta.Trip;

import java.util.ArrayList;

class FavoriteListToken extends TypeToken<ArrayList<Trip>> {
}
