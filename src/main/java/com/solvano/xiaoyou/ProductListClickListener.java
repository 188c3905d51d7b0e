/*
 * Product list item click listener with an empty handler, so a click routed here has no effect;
 * the stored fragment goes unused.
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

class ProductListClickListener implements AdapterView.OnItemClickListener {

    final BuyIndexProductFragment fragment;

    ProductListClickListener(BuyIndexProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
