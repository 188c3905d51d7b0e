package com.solvano.xiaoyou;

import android.view.View;

/**
 * A click opens the new-address screen.
 */
class AddressManageClickListener implements View.OnClickListener
{
	final AddressActivity activity;

	AddressManageClickListener(AddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityNavigator.openNewAddress(activity);
	}
}
