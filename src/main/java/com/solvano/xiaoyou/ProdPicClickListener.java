/*
 * Opens the image viewer at the first picture when the product picture is tapped; the order's
 * prodPic value is split on commas into URLs, and a null value does nothing.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.imageviewer.ImageViewerInitializer;
import com.solvano.xiaoyou.util.StringUtil;

class ProdPicClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ProdPicClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String imgStr = activity.order.getProdPic();
        if (imgStr != null) {
          String[] urls = StringUtil.splitString(imgStr, ",");
          ImageViewerInitializer.open(activity, 0, urls);
        }
      }
  }
