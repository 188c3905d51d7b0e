/*
 * Shows a pull-to-refresh list of orders, either for the trip from getLiveTrip() or for all orders
 * when there is none. Each load passes a callback (by user, by product or all orders) that, after
 * checkResponse accepts the reply, calls showOrders. showOrders refills the shared orders list in
 * place and posts to RefreshHandler, which redraws the adapter and ends the refresh indicator.
 * onCreateView triggers the first load, so setType must be called before the view is created to
 * affect it.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvano.xiaoyou.dta.OrderDataMan;
import com.solvano.xiaoyou.dta.Trip;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class OrderListFragment extends BaseTripFragment implements XListView.IXListViewListener{
	XListView listView;
	OrderListAdapter adapter;
	private View contentView;
	private View emptyView;
	private Trip trip;
	private Handler handler;
	int type;
	/**
	 * Shared with the adapter, so showOrders clears and refills it in place rather than replacing
	 * it, keeping the adapter's reference valid.
	 */
	private ArrayList orders = new ArrayList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View fragmentView = inflater.inflate(R.layout.ordersfragment, container, false);
		listView = (XListView) fragmentView.findViewById(R.id.xListView);
		emptyView = fragmentView.findViewById(R.id.noListViewBtn);
		contentView = fragmentView.findViewById(R.id.listViewBtn);
		// Read once here; a null trip makes every later refresh load all orders instead of the
		// trip's orders.
		trip = this.getLiveTrip();
		// The host activity must implement OrderActionListener, or this cast throws.
		adapter = new OrderListAdapter(getActivity(), orders, false, (OrderActionListener) getActivity());
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		handler = new RefreshHandler(this);


		listView.setOnItemClickListener(new OrderListItemClickListener(this));

		// 到首页逛逛
		fragmentView.findViewById(R.id.toIndexBtn).setOnClickListener(new ToIndexClickListener(this));
		
		this.refresh();
		return fragmentView;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void refresh() {
		// 加载直播间订单
		if (trip != null)
			loadLiveOrders();
		else
			loadAllOrders();
  }

	public void loadLiveOrders() {
		this.showLoading();
		// 订单来自 不同的入口
		if (type == 0) {
			OrderDataMan.getOrderDataMan().listLiveOrderByUser(trip.getLiveId(), new UserOrdersCallback(this));
		} else
			OrderDataMan.getOrderDataMan().listLiveOrderByProduct(trip.getLiveId(), new ProductOrdersCallback(this));
	}
	
	public void loadAllOrders() {
		this.showLoading();
		OrderDataMan.getOrderDataMan().listOrder(new AllOrdersCallback(this));
	}
	
	/**
	 * 显示查询到的订单
	 * @param resultList
	 */
	public void showOrders(List resultList) {
		if (resultList.size() > 0) {
			contentView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		orders.clear();
		orders.addAll(resultList);
		// 显示查询到的订单
		handler.sendMessage(handler.obtainMessage());
	}


	@Override
	public void onRefresh() {
		refresh();
	}

	@Override
	public void onLoadMore() {
	}
}
