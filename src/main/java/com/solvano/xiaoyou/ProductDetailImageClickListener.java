/*
 * Opens the image viewer on the product pictures of ProductDetailActivity when the image is
 * clicked. The product must be non-null at click time, since its picture field is read directly.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.imageviewer.ImageViewerInitializer;
import com.solvano.xiaoyou.util.StringUtil;

class ProductDetailImageClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailImageClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 显示商品图片
        String imgStr = activity.product.getProdPic();
        // A product with no picture field opens no viewer.
        if (imgStr != null) {
          // The field holds comma-separated URLs, and the viewer starts at the first one.
          String[] urls = StringUtil.splitString(imgStr, ",");
          // All split URLs are passed together, with the activity as context.
          ImageViewerInitializer.open(activity, 0, urls);
        }
      }
  }
