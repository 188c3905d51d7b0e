/*
 * Closes the about screen when its sliding layout reports a finished slide, by calling finish on
 * the held AboutActivity.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.view.SildingLinearLayout;

class AboutFinishListener implements SildingLinearLayout.OnSlideFinishListener {

	final AboutActivity activity;

	AboutFinishListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideFinish() {
		activity.finish();
	}

}
