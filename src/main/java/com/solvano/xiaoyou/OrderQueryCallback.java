/*
 * Handles the single-order query for OrderDetailActivity: when handleResultMap accepts the reply
 * and "datas" holds at least one entry, the first entry becomes the activity's order and is bound
 * to the view. Any other outcome, including an empty list or a failed request, shows a retry toast
 * and closes the activity.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.dta.PayOrder;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.List;
import java.util.Map;

class OrderQueryCallback implements HttpModuleHandleListener {
    final OrderDetailActivity activity;

    OrderQueryCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object taskTag, Map content) {
      // 处理查询订单的响应
      if (activity.handleResultMap(content)) {
        List datas = (List)content.get("datas");
        if (datas != null && datas.size() > 0) {
          activity.order = (PayOrder)datas.get(0);
          activity.bindOrder();
          return;
        }
      }

      ToastUtil.show(activity, "查询订单失败，请稍后重试");
      activity.finish();
    }

    @Override
    public void onFail(Object taskTag, String errorCode) {
      ToastUtil.show(activity, "查询订单失败，请稍后重试");
      activity.finish();
    }
  }
