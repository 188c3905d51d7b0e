/*
 * Shows the buyer's orders for one tab in a pull-to-refresh list. Each resume or pull refresh
 * calls reload, which picks one of three order queries from tabIndex. Each query's callback passes
 * the returned list to showOrders, which copies it into the adapter's backing list and ends the
 * refresh.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvano.xiaoyou.dta.OrderDataMan;
import com.solvano.xiaoyou.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class BuyerOrdersFragment extends BaseTripFragment implements XListView.IXListViewListener {

	private ArrayList orders = new ArrayList();
	OrderListAdapter adapter;
	XListView listView;
	private View emptyView;
	int tabIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = inflater.inflate(R.layout.buyerordersfragment, container, false);
		listView = (XListView) rootView.findViewById(R.id.xListView);
		emptyView = rootView.findViewById(R.id.noListViewBtn);
		// The hosting activity must implement OrderActionListener, or this cast fails when the
		// view is created.
		adapter = new OrderListAdapter(getActivity(), orders, true, (OrderActionListener) getActivity());
		// Paging is switched off, so each refresh replaces the whole list.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new BuyerOrderItemClickListener(this));
		listView.setAdapter(adapter);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		reload();
	}

	/**
	 * Does nothing before the view exists, so a tab set early loads at the first onResume. Tab 0
	 * lists all orders, tab 5 lists refund orders, and any other tab lists a progress status one
	 * lower; for example, tab 3 queries status 2.
	 */
	public void reload() {
		if (listView != null) {
			if (tabIndex == 0) {
				loadOrders();
			} else if (tabIndex == 5) {
				loadRefundOrders();
			} else {
				loadProgressOrders(tabIndex - 1);
			}
		}
	}

	public void loadOrders() {
		OrderDataMan.getOrderDataMan().listOrder(new OrderLoadCallback(this));
	}

	public void loadRefundOrders() {
		OrderDataMan.getOrderDataMan().listLiveOrderByRefund(new RefundOrderLoadCallback(this));
	}

	public void loadProgressOrders(int progressStatus) {
		OrderDataMan.getOrderDataMan().listLiveOrderByProgress(progressStatus, new ProgressOrderLoadCallback(this));
	}

	public void showOrders(List orders) {
		if (orders.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		// The adapter was built on this same list, so its contents are replaced in place rather
		// than by swapping the reference.
		this.orders.clear();
		this.orders.addAll(orders);
		adapter.notifyDataSetChanged();
		listView.setRefreshTime(TimeUtil.currentTime());
		listView.stopRefresh();
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	@Override
	public void onRefresh() {
		reload();
	}

	@Override
	public void onLoadMore() {

	}

}
