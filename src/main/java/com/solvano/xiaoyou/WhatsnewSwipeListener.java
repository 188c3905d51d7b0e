package com.solvano.xiaoyou;

import android.view.MotionEvent;
import android.view.View;

//向左滑动时进入应用
class WhatsnewSwipeListener implements View.OnTouchListener{
	 /**
	  * 向左滑动检测: the press point is kept in startX, the current point in currentX.
	  */
	 final Whatsnew whatsnew;
	
	WhatsnewSwipeListener(Whatsnew whatsnew){
		this.whatsnew=whatsnew;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			whatsnew.startX = event.getRawX();
			break;
		case MotionEvent.ACTION_UP:
		// Both move and up compare the current raw X with the press X. Returning false leaves the
		// event to the pager.
		case MotionEvent.ACTION_MOVE:
			whatsnew.currentX = event.getRawX();
			if(whatsnew.currentX<whatsnew.startX){
				whatsnew.enterApp();
			}
		default:
			break;
		}
		return false;
	}

}
