/*
 * Every click, from whatever view, calls ActivityNavigator.openTestPic, passing the owning
 * AddProductActivity.
 */
package com.solvano.xiaoyou;

import android.view.View;

class AlbumClickListener implements View.OnClickListener
{
	final AddProductActivity activity;

	AlbumClickListener(AddProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityNavigator.openTestPic(activity);
	}
}
