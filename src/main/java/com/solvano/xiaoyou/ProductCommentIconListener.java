/*
 * Opens the comments screen through ActivityNavigator for ProductDetailActivity's current product;
 * which view was clicked does not matter.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ProductCommentIconListener implements View.OnClickListener {
  final ProductDetailActivity activity;

  ProductCommentIconListener(ProductDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Opens the comments of the product held by the activity.
    ActivityNavigator.openComments(this.activity, this.activity.product);
    }
}
