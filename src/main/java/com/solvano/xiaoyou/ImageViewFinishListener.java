/*
 * Click handler that closes the image view screen by calling finish on its activity.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ImageViewFinishListener implements View.OnClickListener {
	final ImageViewActivity activity;

	ImageViewFinishListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
