/*
 * Opens what a tapped product row points to: a product goes to its detail screen, a trip record
 * opens its pictures in the image viewer, and any other item does nothing.
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.imageviewer.ImageViewerInitializer;
import com.solvano.xiaoyou.util.StringUtil;

class ProductItemOpenListener implements AdapterView.OnItemClickListener {

    final BuyIndexProductFragment fragment;

    ProductItemOpenListener(BuyIndexProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is offset by one for the list header
        Product product = (Product) fragment.products.get(position - 1);
        if (product.isProduct()) {
            ActivityNavigator.openProductDetail(fragment.getActivity(), product);
        } else if (product.isTripRecord()) {
            // The pictures are split on commas; for example "a.jpg,b.jpg" gives two photos and the
            // viewer opens on index 0, the first. A null value opens nothing.
            String urls = product.getProdPic();
            if (urls != null) {
                String photos[] = StringUtil.splitString(urls, ",");
                ImageViewerInitializer.open(fragment.getActivity(), 0, photos);
            }
        }

    }
}
