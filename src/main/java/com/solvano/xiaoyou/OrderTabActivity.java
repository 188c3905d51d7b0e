/*
 * Hosts two OrderListFragment pages in a ViewPager under two tab titles. An indicator line, half
 * the screen wide, sits under the selected title. Title taps go to an OrderTabClickListener, page
 * changes to an OrderTabPageChangeListener and root-layout touches to an OrderTabTouchListener,
 * each built with this activity. selectFirstTab and selectSecondTab move the pager, the line and
 * the title colours together. Any order change refreshes both fragments.
 */
package com.solvano.xiaoyou;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.Trip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
@SuppressLint("NewApi")
public class OrderTabActivity extends SuperOrderFragmentActivity {
    View.OnClickListener tabClickListener = new OrderTabClickListener(this);
    private List fragments = null;
    RelativeLayout rootLayout;
    /**
     * Screen width in pixels, read once in onCreate and used for the indicator's width and
     * position.
     */
    int screenWidth;
    ImageView stateLine;// 标签指示线
    private TextView tabTitle1;
    private TextView tabTitle3;
    private Trip trip;//封装行程简易对象
    private int halfWidth;
    ViewPager viewPager;
    private OrderListFragment firstFragment;
    private OrderListFragment secondFragment;
    private MainPagerAdapter pagerAdapter;
    /**
     * The indicator's x position for the second tab. On a 1080-pixel-wide screen, the line is 540
     * wide and sits at 0 or at 540.
     */
    private int secondTabOffset;
    boolean scrolling;

    @Override
    public void loginBack(View backBtn) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ordertab);
        trip = getTripFromIntent();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        tabTitle1 = (TextView) findViewById(R.id.tv_title1);
        tabTitle3 = (TextView) findViewById(R.id.tv_title3);
        // The first title starts highlighted to match the pager's opening page, 0.
        tabTitle1.setTextColor(getResources().getColor(R.color.main_color));
        tabTitle1.setOnClickListener(tabClickListener);
        tabTitle3.setOnClickListener(tabClickListener);
        stateLine = (ImageView) findViewById(R.id.state_line);
        // The size is in raw pixels: half the screen width by 14 pixels, whatever the screen
        // density.
        stateLine.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2, 14));
        halfWidth = screenWidth / 2;
        secondTabOffset = screenWidth / 2;
        fragments = new ArrayList();
        secondFragment = new OrderListFragment();
        firstFragment = new OrderListFragment();
        // Page order follows the order of adds below, not creation order. Page 0 is firstFragment
        // with type 1, and page 1 is secondFragment with type 0.
        secondFragment.setType(0);
        firstFragment.setType(1);
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_main);
        rootLayout.setOnTouchListener(new OrderTabTouchListener(this));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 covers both pages, so neither fragment is destroyed when it is off screen.
        viewPager.setOffscreenPageLimit(2);//Fragment 缓存2个
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new OrderTabPageChangeListener(this));
    }

    /**
     * 展现第一个tab
     */
    public void selectFirstTab() {
        viewPager.setCurrentItem(0);
        // View.setX needs API 11, which is why the class suppresses the NewApi lint check.
        stateLine.setX(0);
        tabTitle1.setTextColor(getResources().getColor(R.color.main_color));
        tabTitle3.setTextColor(getResources().getColor(R.color.main_gray));
    }

    /**
     * 展现第二个tab
     */
    public void selectSecondTab() {
        viewPager.setCurrentItem(1);
        stateLine.setX(secondTabOffset);
        tabTitle1.setTextColor(getResources().getColor(R.color.main_gray));
        tabTitle3.setTextColor(getResources().getColor(R.color.main_color));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onOrderChanged(String orderId) {
        // Both lists refresh whichever order changed, because the orderId is not used to pick one.
        secondFragment.refresh();
        firstFragment.refresh();
    }
}
