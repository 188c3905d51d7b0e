package com.solvano.xiaoyou;

import android.view.View;

/**
 * Despite the name, a click opens ActivityNavigator.openTestPic for this activity.
 */
class LocationClickListener implements View.OnClickListener
{
	final AddProductActivity activity;

	LocationClickListener(AddProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityNavigator.openTestPic(activity);
	}
}
