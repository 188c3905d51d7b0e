/*
 * Lists delivery addresses fetched through AddrDataMan in an XListView whose pull-refresh and
 * load-more gestures are turned off. Loading is therefore driven by code: once from onCreate
 * through onLoadMore, and again on every onResume. setAddresses replaces the contents of the list
 * the adapter holds and posts a message to AddressRefreshHandler, which updates the view from the
 * handler.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.solvano.xiaoyou.dta.AddrDataMan;
import com.solvano.xiaoyou.dta.Address;
import com.solvano.xiaoyou.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class AddressActivity extends XiaoYouActivity implements XListView.IXListViewListener {

    public static final String ORDER_TYPE = "order";

    private ArrayList<Address> addresses = new ArrayList<Address>();

    private XListView listView ;
    private long pageIndex = 0;
    private Button addButton;


    ArrayAdapter adapter;
    private Handler handler;

    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.addresses);
        listView = (XListView) findViewById(R.id.xListView );
        adapter = new AddressAdapter(this, addresses );
        listView.setAdapter( adapter);

        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        type = this.getIntent().getStringExtra("type");
        addButton = (Button) findViewById(R.id.addBtn);
        addButton.setOnClickListener(new NewAddressClickListener(this));
        handler = new AddressRefreshHandler(this);
        listView.setOnItemClickListener(new AddressItemClickListener(this));
        // onLoadMore starts a load here, and the onResume that follows starts another. onRefresh
        // only tells the adapter to redraw.
        this.onLoadMore();
        this.onRefresh();
    }

    @Override
    public void loginBack(View v) {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadAddresses();
    }

    @Override
    public void onRefresh() {

        adapter.notifyDataSetChanged();

    }

    /**
     * The result comes back later through AddressLoadListener, so the list's refresh and load-more
     * indicators are stopped as soon as the request is sent, not when data arrives.
     */
    private void loadAddresses() {
        this.showProgress();
        
        
         AddrDataMan.getAddrDataMan().listAddresses(new AddressLoadListener(this));

        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(TimeUtil.currentTime());
    }

    /**
     * Refills the same ArrayList in place because the adapter holds a reference to it. Swapping in
     * a new list would leave the adapter showing the old one.
     */
    public void setAddresses(java.util.List newAddresses) {
        addresses.clear();
        addresses.addAll( newAddresses);
        handler.sendMessage(handler.obtainMessage());
    }

    @Override
    public void onLoadMore() {

        this.loadAddresses();
        adapter.notifyDataSetChanged();
    }



}
