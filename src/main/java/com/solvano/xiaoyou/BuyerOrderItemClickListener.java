/*
 * Turns a tap on a row of the buyer orders list into an order detail screen, reading the PayOrder
 * from the fragment's adapter and using the fragment's activity as context.
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.PayOrder;

class BuyerOrderItemClickListener implements AdapterView.OnItemClickListener {
	final BuyerOrdersFragment fragment;

	BuyerOrderItemClickListener(BuyerOrdersFragment f) {
		this.fragment = f;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// XListView puts its refresh header at position 0, so adapter indices sit one below list
		// positions.
		int index = position - 1;
		PayOrder order = (PayOrder) fragment.adapter.getItem(index);
		ActivityNavigator.openOrderDetail(fragment.getActivity(), order);
	}
}
