/*
 * Pages through a fixed list of prebuilt intro views. Each page's key object is the view itself,
 * so isViewFromObject matches pages by identity.
 */
package com.solvano.xiaoyou;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class WhatsnewPagerAdapter extends PagerAdapter
{
    final Whatsnew whatsnew;
    private final ArrayList pages;

    WhatsnewPagerAdapter(Whatsnew ctx, ArrayList wp)
    {
        super();
        this.whatsnew = ctx;
        this.pages = wp;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public int getCount()
    {
        return this.pages.size();
    }

    /**
     * Removes the view stored at that position, not the object passed in. The two are the same
     * because instantiateItem returns the view.
     */
    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) this.pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager) container).addView((View) pages.get(position));
        // Returning the view itself is what lets the identity check in isViewFromObject succeed.
        return pages.get(position);
    }
}
