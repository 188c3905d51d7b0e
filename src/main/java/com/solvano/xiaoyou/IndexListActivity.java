/*
 * Home screen: lists all live rooms, checks for an app update and can download a new package. On
 * the first resume it calls loadTrips, which asks TripDataMan for the rooms, and fetchAppUpdate,
 * which asks AppUpdateDataMan. The results reach showTrips and the update methods through listener
 * classes that receive this activity. The list adapter is wrapped for swipe-to-dismiss and a
 * slide-in animation. Leaving takes a second back press within 800 milliseconds.
 */
package com.solvano.xiaoyou;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.solvano.xiaoyou.download.DownloadStarter;
import com.solvano.xiaoyou.download.DownloadTask;
import com.solvano.xiaoyou.dta.AppUpdate;
import com.solvano.xiaoyou.dta.AppUpdateDataMan;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;
import com.solvano.xiaoyou.util.AlertDialogHelper;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.TimeUtil;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class IndexListActivity extends XiaoYouActivity implements OnDismissCallback,
        XListView.IXListViewListener {

    /** 用户按钮 */
    private View userButton;
    /** loading时候播放的Gif图片 */
    private ImageView loadImage;
    /** loading时候用到的Gif动画 */
    AnimationDrawable loadAnimation;
    /** 加载提示文字 */
    TextView loadText;
    /** 存在多个直播间，用到ListView呈现 */
    XListView listView;
    /** 直播间列表 */
    ArrayList trips = new ArrayList();
    /** 加载提示的容器 */
    View loadContainer;
    /** 直播间适配器，完成对丰富内容的处理 */
    private TripAdapter tripAdapter;
    /**
     * Holds the last download started, so downloadApk can refuse to start another while it runs.
     */
    private DownloadTask downloader;
    /**
     * Read by checkUpdate and downloadApk. downloadApk takes the package address from here, so
     * this must be set before a download starts.
     */
    AppUpdate appUpdate;

    /**
     * 首页处理activity被创建时的情景，完成属性的初始化 加载loading载入界面 加载layout
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* 利用调用的函数获取xml文件部 */
        setContentView(R.layout.index);

        /* 集合体初始化 */
        // 获取index_list上的功能并初始化为上方列表
        listView = (XListView) findViewById(R.id.xListView);

        listView.setPullLoadEnable(false);
        // 初始化时需要获得TripAdapter内部入口参数，作为tripAdapter属性
        tripAdapter = new TripAdapter(this, trips);
        // trips is the list tripAdapter was built with, so showTrips can refill it in place.
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new IndexItemClickListener(this));
        // 为列表添加滑动删除和底部进入的动画
        SwingBottomInAnimationAdapter animationAdapter;
        // tripAdapter is wrapped twice: SwipeDismissAdapter reports dismissed rows to this
        // activity's onDismiss, and SwingBottomInAnimationAdapter animates rows in from the
        // bottom. setAbsListView gives the outer adapter the list it animates, and that outer
        // adapter is the one the list view receives.
        animationAdapter = new SwingBottomInAnimationAdapter(new SwipeDismissAdapter(tripAdapter,
                this));
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);

        userButton = findViewById(R.id.userBtn);
        userButton.setOnClickListener(new IndexUserClickListener(this));

        // 初始化loading对象
        loadContainer = findViewById(R.id.loadImgContainer);
        // 改变loading的图片
        loadImage = (ImageView) findViewById(R.id.loadImg);
        loadImage.setBackgroundResource(R.drawable.loaddrawable);
        loadAnimation = (AnimationDrawable) loadImage.getBackground();
        // 加载loadText控件到index界面上
        loadText = (TextView) findViewById(R.id.loadText);

        loadText.setOnClickListener(new IndexReloadClickListener(this));
        loadImage.setOnClickListener(new IndexRetryClickListener(this));

    }

    // /////////////////////////////////////////////////////////////////////////
    // Check App Update
    // /////////////////////////////////////////////////////////////////////////
    public void checkUpdate() {
        // Acts only when an update has already been fetched and NetworkUtils.hasNewVersion reports
        // its version code as newer.
        if (appUpdate != null
                && NetworkUtils.hasNewVersion(appUpdate.getVerCode().intValue(), this)) {
            showUpdateDialog(appUpdate);
        }
    }

    /**
     * 检查更新
     */
    public void fetchAppUpdate() {
        AppUpdateDataMan dataMan = AppUpdateDataMan.getAppUpdateDataMan();
        dataMan.listAppUpdate(new IndexUpdateCheckListener(this));
    }

    /**
     * 处理更新
     * 
     * @param update 需要进行更新的参数，是newAppUpdate
     */
    public void handleUpdate(AppUpdate update) {
        // Works on the update passed in rather than the stored field, and shows the same dialog
        // when its version is newer.
        if (NetworkUtils.hasNewVersion(update.getVerCode().intValue(), this)) {
            showUpdateDialog(update);
        }
    }

    /**
     * 显示是否需要升级的情景
     * 
     * @param update 需要进行更新的参数，是newAppUpdate
     */
    private void showUpdateDialog(final AppUpdate update) {
        // The title joins the update's title and version code. The dialog's buttons go to an
        // IndexUpdateClickListener that carries this update.
        AlertDialogHelper.showDialog("发现新版本：" + update.getTitle() + " " + update.getVerCode(),
                update.getRemark(), "升级", "取消", this, new IndexUpdateClickListener(this, update));
    }

    /**
     * 开始下载安装包，已在下载时给出提示
     * 
     * @param url
     *            未使用，下载地址取自appUpdate
     */
    public void downloadApk(String url) {
        // Only one download may run at a time. A finished task is replaced by a new one.
        if (downloader != null && downloader.isRunning()) {
            ToastUtil.show("已在下载了，请稍后!");
            return;
        }
        downloader = new DownloadTask(appUpdate.getUrl(), "塔塔随行购");
        new DownloadStarter(this, downloader).start();
    }

    private long lastBackTime = 0;

    /**
     * 监听退出按钮，判断用户是否连续点击了两次退出按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // The first press, or one more than 800 ms after the last, shows a hint, records the
            // time and returns without the default back handling. For example, a second press 500
            // ms later sees a gap of 500, which is not above 800, so it falls through to the
            // default handling; a press 900 ms later only shows the hint again.
            if (now - lastBackTime > 800) {
                Toast.makeText(this, "再按一次退出程序", 1000).show();
                lastBackTime = now;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Load Trip Methods
    // /////////////////////////////////////////////////////////////////////////
    private boolean firstLoad = true;
    /**
     * 上次加载是否失败
     */
    boolean loadFailed = false;

    /**
     * 当用户第一次进入Activity时 onResume方法会执行 loadTrips() 加载所有的直播间列表，并 fetchAppUpdate
     */
    @Override
    public void onResume() {
        super.onResume();
        // Loading and the update check happen only on the first resume; after that the list is
        // refreshed by pulling.
        if (firstLoad) {
            firstLoad = false;
            loadTrips();
            fetchAppUpdate();
        }
    }

    /**
     * 实现刷新
     */
    @Override
    public void onRefresh() {
        loadTrips();
    }

    /**
     * 用来加载现场,显示是最主要的loadTrip函数 loadAnimation是loadImage中描述的Gif图形
     */
    public void loadTrips() {
        // Resets the failure flag for this attempt and starts the loading animation before the
        // request.
        loadFailed = false;
        loadAnimation.start();
        TripDataMan tripDataMan = TripDataMan.getTripDataMan();
        tripDataMan.listLiveRoom(new IndexTripDataListener(this));
    }

    /**
     * 展示现场对应的trips列表，完成该列表的加载
     */
    public void showTrips(List list) {
        trips.clear();
        // A null result just clears the list.
        if (list != null) {
            for (Object object : list) {
                Trip trip = (Trip) object;
                trips.add(trip);
            }
        }
        tripAdapter.notifyDataSetChanged(); // 实现局部刷新
        listView.setRefreshTime(TimeUtil.now());
        listView.stopRefresh();

    }

    // /////////////////////////////////////////////////////////////////////////
    // Load More Trip Methods
    // /////////////////////////////////////////////////////////////////////////
    @Override
    public void onLoadMore() {
        // Pull-load is disabled from the start. If it fires anyway, it is closed and disabled
        // again with a message.
        listView.stopLoadMore();
        listView.setPullLoadEnable(false);
        ToastUtil.show("没有更多了");
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

    }

}
