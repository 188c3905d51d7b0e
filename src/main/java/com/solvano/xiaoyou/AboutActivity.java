/*
 * Shows the about screen; a slide gesture on the sliding layout is reported to
 * AboutFinishListener, and the back control in loginBack closes the activity.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.solvano.xiaoyou.view.SildingLinearLayout;

public class AboutActivity extends XiaoYouActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView( R.layout.about);

		SildingLinearLayout mSlidingFinishLayout = (SildingLinearLayout) this.findViewById(R.id.slidingFinishLayout);
		mSlidingFinishLayout.setOnSlideFinishListener(new AboutFinishListener(this));
		// The layout is registered as its own touch view, so a swipe anywhere on it can set off
		// the slide-finish listener.
		mSlidingFinishLayout.setTouchView(mSlidingFinishLayout);
	}
	
	@Override
	public void loginBack(View v) {
		this.finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	public void onSlideFinish() {
		
	}

}
