/*
 * Switches OrderTabActivity's two-page pager when a header title is clicked, telling the titles
 * apart by resource id so one listener instance can serve both views.
 */
package com.solvano.xiaoyou;

import android.view.View;

class OrderTabClickListener implements View.OnClickListener {
    final OrderTabActivity activity;

    OrderTabClickListener(OrderTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      // tv_title1 opens page 0 and tv_title3 opens page 1; other views are ignored.
      switch (view.getId()) {
        case R.id.tv_title1:
           // view订单列表1
          this.activity.viewPager.setCurrentItem(0);
          break;
        case R.id.tv_title3:
           // view订单列表2
          this.activity.viewPager.setCurrentItem(1);
          break;
        default:
          break;
        }
      }
  }
