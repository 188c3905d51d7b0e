/*
 * Adapter that passes its context and item list straight to TripBaseAdapter, adding nothing.
 */
package com.solvano.xiaoyou;

import android.content.Context;

import java.util.List;

public class TripAdapter extends TripBaseAdapter {

    public TripAdapter(Context context, List items) {
        super(context, items);
    }

}
