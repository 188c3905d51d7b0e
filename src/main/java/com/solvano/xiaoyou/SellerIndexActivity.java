/*
 * Seller page for one live session: it reads a Trip from the launching intent, fills a list header
 * with the seller's details, and requests that session's products. On the first onResume only, the
 * product request goes out with SellerIndexDataListener, a countingDown flag is raised and
 * SellerIndexRefreshRunnable is posted to the main-thread handler one second later. onDestroy
 * lowers the flag and drops every pending callback. Pull-to-refresh and load-more are switched
 * off, so onRefresh and onLoadMore only reset list indicators.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.ProductDataMan;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.TimeUtil;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.maxwin.view.XListView;

public class SellerIndexActivity extends  XiaoYouActivity  implements XListView.IXListViewListener {
	 
	View headerView;
	private ImageView userIcon;
	private Trip trip;
	
	private TextView userNameText;
	private TextView liveAddrText;
	private TextView liveTitleText;
	
	private TextView viewTimesText;
	private TextView descText;
	private ImageView backImage;
	private TextView pNumText;
	XListView listView;
	SellerProductAdapter adapter;
	/**
	 * This same list object is handed to SellerProductAdapter, so it is changed in place and then
	 * followed by notifyDataSetChanged.
	 */
	ArrayList products = new ArrayList();
	private boolean firstResume = true;
	volatile boolean countingDown = false;
	
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sellerindex);
		trip = getTripFromIntent();
		
		listView = (XListView) findViewById(R.id.xListView);
		
		// The header is inflated against listView for its layout parameters but not attached,
		// because addHeaderView attaches it.
		headerView = LayoutInflater.from(this).inflate(R.layout.sellerindex_head, listView, false);
		
		viewTimesText = (TextView) headerView.findViewById(R.id.viewTimesText);
		userNameText = (TextView) headerView.findViewById(R.id.userName);
		liveAddrText = (TextView) headerView.findViewById(R.id.liveAddrText);
		liveTitleText = (TextView) headerView.findViewById(R.id.liveTitleText);
		
		
		backImage = (ImageView) headerView.findViewById(R.id.backImage);
		pNumText = (TextView) headerView.findViewById(R.id.pNumText);
		userIcon = (ImageView)headerView.findViewById(R.id.user_icon);
		descText = (TextView) headerView.findViewById(R.id.descText);
		
		adapter = new SellerProductAdapter(this, this.products);
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);// 下拉刷新可关了
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new SellerIndexItemClickListener(this));

		// The trip must be non-null, since fillHeader dereferences it straight away.
		fillHeader();
	}
	
	public void fillHeader(){
		userNameText.setText(trip.getNickName());
		ImageUtils.displayRounded(userIcon, ImageUtils.withSize200(trip.getPhotoUrl()), 100);
		viewTimesText.setText(""+trip.getViewtimes());
		descText.setText(trip.getLiveProd());
		liveAddrText.setText(trip.getLiveAddr());
		liveTitleText.setText(trip.getLiveDesc());
		String url = trip.firstLivePic();
		// The background is set only for a non-empty first live picture URL. Otherwise the
		// layout's own image stays.
		if (!TextUtils.isEmpty(url)) {
			ImageUtils.displayScaled(backImage, url, this);
			
		}

	}
	
	public void postRefresh() {
		SellerIndexRefreshRunnable task = new SellerIndexRefreshRunnable(this);
		handler.postDelayed(task, 1000);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The guard limits loading and the delayed refresh to once per instance, not every return
		// to the screen.
		if (firstResume) {
			firstResume = false;
			loadProducts();//加载商品列表
			countingDown = true;
			postRefresh();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		countingDown = false;
		// The null token removes all queued runnables and messages, so a posted refresh cannot run
		// after destruction.
		handler.removeCallbacksAndMessages(null);
	}
	
	public	void loadProducts() {
		ProductDataMan.getProductDataMan().listJustProductByLiveId(
				trip.getLiveId(), new SellerIndexDataListener(this));
	}

	
    public void onProductsLoaded(List objects) {
		products.clear();
		// A null result leaves the list empty and the count label unchanged. For example, 3 items
		// set the label to "3".
		if (objects != null) {
			pNumText.setText(String.valueOf(objects.size()));
			Iterator iter = objects.iterator();
			while (iter.hasNext()) {
				products.add(iter.next());
			}
		}

		adapter.notifyDataSetChanged();
		listView.setRefreshTime(TimeUtil.nowString());
		listView.stopRefresh();
		
	}
	

	
	@Override
	public void onRefresh() {
		adapter.notifyDataSetChanged();
		listView.setRefreshTime(TimeUtil.nowString());
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// Load-more is disabled, so this only ends the footer's loading state.
		listView.stopLoadMore();  
		ToastUtil.showToast("");
	}
	
}
