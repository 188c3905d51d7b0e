/*
 * Handles the buy tap on the product page: with no network it shows a toast; otherwise it opens
 * order confirmation for the product, but only when canBuy is set and checkLogin() returns false.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.ToastUtil;

class BuyClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    BuyClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 检查网络连接
      if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext()))
        ToastUtil.showText("连不上网络咯！");
        // 检查商品是否有效
      else if (activity.canBuy && !activity.checkLogin())
        ActivityNavigator.openConfirmOrder(activity, activity.product);
      }
  }
