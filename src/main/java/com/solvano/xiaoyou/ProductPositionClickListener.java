/*
 * Forwards every click to AddProductActivity.startLocation, ignoring which view was clicked; the
 * lookup itself lives in the activity.
 */
package com.solvano.xiaoyou;

import android.view.View;

/**
 * A click starts the location lookup on the activity.
 */
class ProductPositionClickListener implements View.OnClickListener
{
	final AddProductActivity activity;

	ProductPositionClickListener(AddProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startLocation();
	}
}
