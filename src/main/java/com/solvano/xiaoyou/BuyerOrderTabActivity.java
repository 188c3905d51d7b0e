/*
 * Shows a buyer's orders as six swipeable pages, each a BuyerOrdersFragment with its own tab
 * index, under a row of six title labels and a thin indicator line. Title clicks, touches on the
 * root layout and page changes go to helper listener classes that receive this activity. selectTab
 * keeps the pager, the indicator position and the title colours in step. Every resume and every
 * order change reloads all six fragments, so a change made in one tab also shows up in the others.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签的界面
 * 
 */
@SuppressLint("NewApi") public class BuyerOrderTabActivity extends SuperOrderFragmentActivity {
    /** 上面的RelativeLayout */
    RelativeLayout rootLayout;

    ViewPager viewPager;

    private MainPagerAdapter pagerAdapter;
    private BuyerOrdersFragment tabFragment0;
    private BuyerOrdersFragment tabFragment1;
    private BuyerOrdersFragment tabFragment2;
    private BuyerOrdersFragment tabFragment3;
    private BuyerOrdersFragment tabFragment4;
    private BuyerOrdersFragment tabFragment5;

    private List fragments = null;

    TextView[] tabTitles;

    ImageView stateLine;
    int screenWidth;
    private int tabOffset;
    private int currentTab;

    View.OnClickListener tabClickListener = new BuyerOrderTabClickListener(this);

    boolean scrolling;



    // 为退出按钮添加事件
    @Override
    public void loginBack(View v) {
        finish();
    }

    /**
     * 设置窗口对齐
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buyerordertab);

        DisplayMetrics dm = new DisplayMetrics(); // 创建窗口参照对象
        getWindowManager().getDefaultDisplay().getMetrics(dm);// 得到窗口尺寸
        screenWidth = dm.widthPixels;// 取窗口的宽

        // The six labels are indexed 0 to 5 in the same order as the fragments added below, so a
        // label index and a page index refer to the same tab.
        tabTitles = new TextView[6];
        // 为菜单选项进行初始化
        tabTitles[0] = (TextView) findViewById(R.id.tv_title1);
        tabTitles[1] = (TextView) findViewById(R.id.tv_title2);
        tabTitles[2] = (TextView) findViewById(R.id.tv_title3);
        tabTitles[3] = (TextView) findViewById(R.id.tv_title4);
        tabTitles[4] = (TextView) findViewById(R.id.tv_title5);
        tabTitles[5] = (TextView) findViewById(R.id.tv_title6);

        // 设置选中时的颜色
        tabTitles[0].setTextColor(getResources().getColor(R.color.main_color));

        // 为各个选项添加点击事件
        for (TextView tabTitle : tabTitles) {
            tabTitle.setOnClickListener(tabClickListener);
        }

        stateLine = (ImageView) findViewById(R.id.state_line);
        // The line is one sixth of the screen wide and 2 pixels high, for example 180 by 2 on a
        // 1080-pixel-wide screen, so it spans exactly one title.
        stateLine.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 6, 2));// 设置列表项点下面细横线的宽和高

        fragments = new ArrayList();// 创建集合对象

        // 创建六个标签的对应的视图
        tabFragment0 = new BuyerOrdersFragment();
        tabFragment0.setTabIndex(0);
        tabFragment1 = new BuyerOrdersFragment();
        tabFragment1.setTabIndex(1);

        tabFragment2 = new BuyerOrdersFragment();
        tabFragment2.setTabIndex(2);

        tabFragment3 = new BuyerOrdersFragment();
        tabFragment3.setTabIndex(3);

        tabFragment4 = new BuyerOrdersFragment();
        tabFragment4.setTabIndex(4);

        tabFragment5 = new BuyerOrdersFragment();
        tabFragment5.setTabIndex(5);

        // 将生成的6个视图放入集合对象中
        fragments.add(tabFragment0);
        fragments.add(tabFragment1);
        fragments.add(tabFragment2);
        fragments.add(tabFragment3);
        fragments.add(tabFragment4);
        fragments.add(tabFragment5);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_main);
        rootLayout.setOnTouchListener(new BuyerOrderTabTouchListener(this));

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);// 创建一个视图对象,完成显示对应的标签页
        // A limit of 16 is more than the five neighbours that six pages can have, so the pager
        // keeps every fragment alive instead of destroying the ones off screen.
        viewPager.setOffscreenPageLimit(16);
        viewPager.setAdapter(pagerAdapter);// 该方法被调用一个在ViewPager中的显示视图的Adapter,在这里抽象类
                                     // PagerAdapter对应一个MainPagerAdapter
        viewPager.setOnPageChangeListener(new BuyerOrderTabPageChangeListener(this));// 设置页号监听
        pagerAdapter.getItem(0);
    }

    /**
     * 完成标签页的切换
     * 
     * @param index int 切换到索引为index的标签页
     */
    public void selectTab(int index) {
        // index must be 0 to 5 because it also indexes tabTitles. The line moves to index *
        // screenWidth / 6 in integer arithmetic, multiplying first: on a 1080-pixel screen, tab 5
        // puts it at 900.
        viewPager.setCurrentItem(index);
        stateLine.setX(index * screenWidth / 6);
        // Every label is greyed first so that only the selected one ends up in the main colour.
        for (TextView tabTitle : tabTitles) {
            tabTitle.setTextColor(getResources().getColor(R.color.main_gray));
        }
        tabTitles[index].setTextColor(getResources().getColor(R.color.main_color));
    }

    // 重写onResume方法，刷新全部六个标签页
    @Override
    protected void onResume() {
        super.onResume();
        refreshAllTabs();
    }

    /**
     * Calls reload on all six fragments in tab order. It is shared by onResume and onOrderChanged.
     */
    public void refreshAllTabs() {
        tabFragment0.reload();
        tabFragment1.reload();
        tabFragment2.reload();
        tabFragment3.reload();
        tabFragment4.reload();
        tabFragment5.reload();
    }

    /**
     * 刷新标签页时，所有标签页同时进行刷新
     */
    @Override
    public void onOrderChanged(String operation) {
        refreshAllTabs();
    }

}
