/*
 * Shows a pull-to-refresh list of orders that reloads on every resume, on pull-down and when an
 * order changes. loadOrders shows progress and asks OrderDataMan for the list, and an
 * OrderDataListener receives the reply. showOrders then swaps between the list and the empty view,
 * refills the shared orders list in place and posts a message to OrderRefreshHandler. The adapter
 * was built over that same list object, so the list must be changed in place and never reassigned.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.solvano.xiaoyou.dta.OrderDataMan;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class OrderActivity extends SuperOrderActivity implements XListView.IXListViewListener {
    XListView listView;
    OrderListAdapter adapter;
    /**
     * The adapter keeps a reference to this list. showOrders replaces its contents but never the
     * field itself.
     */
    private ArrayList orders = new ArrayList();
    private Handler handler;
    private View emptyView;
    private View listContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders);

        listView = (XListView) findViewById(R.id.xListView);
        adapter = new OrderListAdapter(this, orders, true, this);

        emptyView = findViewById(R.id.noListViewBtn);
        listContainer = findViewById(R.id.listViewBtn);

        listView.setAdapter(adapter);
        // Paging is off, so onLoadMore stays empty and each request brings the whole list.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        handler = new OrderRefreshHandler(this);
        listView.setOnItemClickListener(new OrderItemClickListener(this));
        Button toIndexBtn = (Button) this.findViewById(R.id.toIndexBtn);
        toIndexBtn.setOnClickListener(new OrderCloseListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshOrders();
    }

    public void refreshOrders() {

        loadOrders();
    }

    /**
     * 执行加载订单
     */
    public void loadOrders() {
        showProgress();
        OrderDataMan.getOrderDataMan().listOrder(new OrderDataListener(this));
    }

    public void showOrders(List orders) {
        // A list of zero orders hides the list container and shows the empty view. One or more
        // orders does the opposite.
        if (orders.size() > 0) {
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        this.orders.clear();
        this.orders.addAll(orders);
        // The message is posted only after the data swap, so the handler sees the new contents.
        handler.sendMessage(handler.obtainMessage());
    }

    public void goToIndex() {
        ActivityNavigator.openIndexList(this);
        // Closing here keeps this screen off the back stack after it opens the index list.
        finish();
    }

    public void toLogin(View btn) {
        ActivityNavigator.toLogin(this);
        finish();
    }

    @Override
    public void loginBack(View backBtn) {
        finish();
    }

    @Override
    public void onRefresh() {
        refreshOrders();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onOrderChanged(String orderId) {
        refreshOrders();
    }
}
