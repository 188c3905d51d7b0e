/*
 * A list view that measures itself to the height of all its rows instead of the height it is
 * offered.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.util.AttributeSet;

import me.maxwin.view.XListView;

public class SellerXListView extends XListView {

	public SellerXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SellerXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SellerXListView(Context context) {
		super(context);
	}
	
	 // 展开全部高度，不限制列表高度
	 @Override    
	 public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {    
	     // The top two bits of a MeasureSpec hold the mode, so the huge bound is shifted down to
	     // fit the size bits. AT_MOST with it lets the list report its full content height.
	     int expandHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);    
	     super.onMeasure(widthMeasureSpec, expandHeightSpec);    
	 }    

}
