/*
 * Opens the detail screen for a tapped seller product. The first two list positions map to no
 * product and are ignored; later positions are offset by two, so position 5 opens products.get(3).
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.Product;

class SellerIndexItemClickListener implements AdapterView.OnItemClickListener {

    final SellerIndexActivity activity;

    SellerIndexItemClickListener(SellerIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position == 0 || position == 1) {

        } else {
            Product product = (Product) activity.products.get(position - 2);
            ActivityNavigator.openProductDetail(activity, product);
        }
    }
}
