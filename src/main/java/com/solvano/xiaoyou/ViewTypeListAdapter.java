/*
 * Abstract base for ContextListAdapter subclasses whose rows use up to three layouts; subclasses
 * build each row in createRowView.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter whose rows come in several layouts; getItemViewType may answer 0, 1 or 2.
 */
public abstract class ViewTypeListAdapter extends ContextListAdapter {

    public ViewTypeListAdapter(Context context, List items) {
        super(context, items);
    }

    /** A new row view for the item at position, in the layout of its type. */
    public abstract View createRowView(ViewGroup parent, int position);

    @Override
    public int getViewTypeCount() {
        // Android keeps recycled rows per type and expects getItemViewType to stay in 0 to 2 here,
        // so adding a layout means raising this count.
        return 3;
    }
}
