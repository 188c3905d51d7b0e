/*
 * Receives the trip's order list requested by product (any non-zero type) and passes its "datas"
 * list to showOrders once checkResponse accepts the content and the list is present.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.List;
import java.util.Map;

class ProductOrdersCallback implements HttpModuleHandleListener {
    final OrderListFragment owner;

    ProductOrdersCallback(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(Object taskTag, String errorCode) {

      }

    @Override
    public void onComplete(Object taskTag, Map content) {
      if (this.owner.checkResponse(content)) {
        List resultList = (List)content.get("datas");
        if (resultList != null)
          this.owner.showOrders(resultList);
      }
      }
  }
