/*
 * Adapter that hands its context and item list unchanged to TripBaseAdapter.
 */
package com.solvano.xiaoyou;

import android.content.Context;

import java.util.List;

public class ListItemAdapter extends TripBaseAdapter {

    List items2;

    public ListItemAdapter(Context context, List items) {
        super(context, items);
    }

}
