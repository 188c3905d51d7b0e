/*
 * On click, submits the product form, but only after the activity's validation passes.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SubmitClickListener implements View.OnClickListener
{
	final AddProductActivity activity;

	SubmitClickListener(AddProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.validateForm()) {
			activity.submitProduct();
		}
	}
}
