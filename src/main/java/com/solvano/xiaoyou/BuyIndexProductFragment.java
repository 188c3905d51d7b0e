/*
 * Lists the products of the host activity's current trip with pull-down refresh. onResume and each
 * pull call loadProducts, which asks ProductDataMan for the products of the trip's live id;
 * ProductListLoadListener then passes the reply to showProducts and stops the refresh spinner. The
 * host must be a BuyIndexActivity, since getActivity() is cast to it.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.solvano.xiaoyou.dta.ProductDataMan;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class BuyIndexProductFragment extends BaseTripFragment implements OnDismissCallback, XListView.IXListViewListener {

    ArrayList products = new ArrayList();
    XListView listView;
    private ProductListAdapter adapter;

    public BuyIndexProductFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.buyindex_product, container, false);
        adapter = new ProductListAdapter(getActivity(), products);

        listView = (XListView) view.findViewById(R.id.timelineListView);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // AdapterView keeps a single item click listener, so each of these three calls replaces
        // the one before; ProductItemOpenListener, set last, is the one taps reach, and reordering
        // these lines changes that.
        listView.setOnItemClickListener(new ProductListClickListener(this));
        listView.setITouchListener(new ProductTouchListener(this));
        listView.setOnItemClickListener(new ProductEmptyClickListener(this));
        listView.setOnItemClickListener(new ProductItemOpenListener(this));
        return view;
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
    }


    public void loadProducts() {
        Trip trip = ((BuyIndexActivity) getActivity()).getTrip();
        if (trip != null) {
            ProductDataMan.getProductDataMan().listProductByLiveId(trip.getLiveId(), new ProductListLoadListener(this));
        }
    }

    public void showProducts(List products) {
        // Clearing first makes a reload replace the rows instead of appending the same products
        // again.
        this.products.clear();
        this.products.addAll(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        loadProducts();
    }

    @Override
    public void onLoadMore() {
        ToastUtil.show("没有更多了");
    }

    @Override
    public void onResume() {
        super.onResume();
        loadProducts();
    }

}
