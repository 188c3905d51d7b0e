package com.solvano.xiaoyou;

import android.view.View;

/**
 * A click starts camera setup on the activity.
 */
class ProductActionClickListener implements View.OnClickListener
{
	final AddProductActivity activity;

	ProductActionClickListener(AddProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.initCamera();
	}
}
