/*
 * Passes ProductDetailActivity and its product, read at click time, to
 * ActivityNavigator.openComments; it behaves the same as the other two comment listeners.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ProductCommentTextListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductCommentTextListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the comments of the product held by the activity.
        ActivityNavigator.openComments(this.activity, this.activity.product);
      }
  }
