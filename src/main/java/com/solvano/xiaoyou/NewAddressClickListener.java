/*
 * Calls ActivityNavigator.openNewAddress with the owning AddressActivity on every click, whichever
 * view was clicked.
 */
package com.solvano.xiaoyou;

import android.view.View;

/**
 * A click opens the new-address screen.
 */
class NewAddressClickListener implements View.OnClickListener
{
	final AddressActivity activity;

	NewAddressClickListener(AddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityNavigator.openNewAddress(activity);
	}
}
