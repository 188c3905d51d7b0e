/*
 * Receives the trip's order list requested by user (type 0) and passes its "datas" list to
 * showOrders once checkResponse accepts the content and the list is present; the failure handler
 * is empty.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.List;
import java.util.Map;

class UserOrdersCallback implements HttpModuleHandleListener {
    final OrderListFragment owner;

    UserOrdersCallback(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(Object taskTag, String errorCode) {

      }

    @Override
    public void onComplete(Object taskTag, Map content) {
        // 查询订单 成功响应
        if (owner.checkResponse(content)) {
            List resultList = (List) content.get("datas");
            // 展示订单
            if (resultList != null) {
                owner.showOrders(resultList);
            }
        }
      }
  }
