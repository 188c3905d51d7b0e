package com.solvano.xiaoyou;

import android.view.View;

class ImageViewFinishListener implements View.OnClickListener {
	final ImageViewActivity activity;

	ImageViewFinishListener(ImageViewActivity paramImageViewActivity) {
		// Any click closes the activity; which view was clicked does not matter.
		this.activity = paramImageViewActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
