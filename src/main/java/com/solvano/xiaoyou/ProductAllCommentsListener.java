/*
 * Sends any click to the comments screen for the product ProductDetailActivity holds when the
 * click happens; the clicked view is ignored.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ProductAllCommentsListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductAllCommentsListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View add) {
      // Opens the comments of the product held by the activity.
      ActivityNavigator.openComments(this.activity, this.activity.product);
      }
  }
