/*
 * Measures with an AT_MOST height spec so the GridView lays out every row, for use inside a parent
 * that scrolls.
 */
package com.solvano.xiaoyou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for use inside a ScrollView.
 */
public class XiaoYouGridView extends GridView {

    public XiaoYouGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits in the 30 bits a MeasureSpec has for the size, since the top two
        // bits hold the mode. A larger value would spill into the mode bits.
        int expandHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandHeightSpec);
    }
}
