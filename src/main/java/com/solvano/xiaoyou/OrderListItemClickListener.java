/*
 * Opens the detail screen for a tapped order in OrderListFragment, reading the PayOrder from the
 * fragment's adapter and using the fragment's host activity as context; the fragment must be
 * attached.
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.PayOrder;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment owner;

    OrderListItemClickListener(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
      // Shifted by one because the XListView header takes row 0, so tapping the first order gives
      // position 1.
      PayOrder order = (PayOrder)owner.adapter.getItem(position - 1);
      ActivityNavigator.openOrderDetail(owner.getActivity(), order);
      }
  }
