/*
 * Lists the live rooms the user follows, with pull-to-refresh, a loading animation and
 * tap-to-retry controls. loadTrips starts the animation and asks TripDataMan for the followed
 * rooms through a FavoriteTripLoadCallback. showTrips puts the result into the list the adapter
 * was built with. Item clicks, long clicks and the two retry controls go to listener classes that
 * receive this activity.
 */
package com.solvano.xiaoyou;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;
import com.solvano.xiaoyou.util.TimeUtil;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class FavoriteTripActivity extends XiaoYouActivity implements XListView.IXListViewListener {
    /**
     * Shared with tripAdapter, which was constructed with this same list, so it is refilled in
     * place rather than replaced.
     */
    ArrayList trips = new ArrayList();
    XListView listView;
    private TripAdapter tripAdapter;
    private ImageView loadImage;
    AnimationDrawable loadAnimation;
    /**
     * Makes onResume load only on the first resume. Later loads must come from onRefresh or a
     * direct call to loadTrips.
     */
    private boolean firstLoad = true;
    View loadContainer;
    TextView loadText;
    /** 上次加载是否失败 */
    boolean loadFailed = false;

    /**
     * 创建activity时执行初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favoritetrip);
        // 初始化listView
        listView = (XListView) findViewById(R.id.xListView);
        listView.setPullLoadEnable(false);
        // 将Adapter关联到listView
        tripAdapter = new TripAdapter(this, trips);
        listView.setAdapter(tripAdapter);
        // 设置监听器
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new FavoriteTripClickListener(this));
        listView.setOnItemLongClickListener(new FavoriteTripLongClickListener(this));
        // 设置重新加载按钮
        loadContainer = findViewById(R.id.loadImgContainer);
        loadImage = (ImageView) findViewById(R.id.loadImg);
        loadImage.setBackgroundResource(R.drawable.loaddrawable);
        loadAnimation = (AnimationDrawable) loadImage.getBackground();
        loadText = (TextView) findViewById(R.id.loadText);

        loadText.setOnClickListener(new FavoriteReloadClickListener(this));
        loadImage.setOnClickListener(new FavoriteRetryClickListener(this));
    }

    /**
     * 当用户第一次进入Activity时 onResume方法会加载直播间列表
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            loadTrips();
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // Load Trip Methods
    // /////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh() {
        loadTrips();
    }

    /**
     * 加载关注的现场列表，将关注的现场交给tripAdapter来展示列表
     * */
    public void loadTrips() {
        // Clears the failure flag before each attempt so the flag describes only the current load.
        loadFailed = false;
        loadAnimation.start();
        TripDataMan tripDataMan = TripDataMan.getTripDataMan();
        tripDataMan.listVisitLiveRoom(new FavoriteTripLoadCallback(this));
    }

    public void showTrips(List list) {
        trips.clear();
        // A null list leaves the screen empty instead of failing.
        if (list != null) {
            for (Object object : list) {
                Trip trip = (Trip) object;
                trips.add(trip);
            }
        }
        // This works because trips is the adapter's own list.
        tripAdapter.notifyDataSetChanged(); // 实现局部刷新
        listView.setRefreshTime(TimeUtil.now());
        listView.stopRefresh();
    }

    // /////////////////////////////////////////////////////////////////////////
    // Load More Trip Methods
    // /////////////////////////////////////////////////////////////////////////
    @Override
    public void onLoadMore() {
        // Pull-load is off from the start. If it fires anyway, it is closed and disabled again,
        // and the user is told there is nothing more.
        listView.stopLoadMore();
        listView.setPullLoadEnable(false);
        ToastUtil.show("没有更多了");
    }

}
