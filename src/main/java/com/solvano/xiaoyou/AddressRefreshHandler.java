/*
 * Redraws the address list on this handler's thread whenever any message arrives, whatever the
 * message holds.
 */
package com.solvano.xiaoyou;

import android.os.Handler;
import android.os.Message;

class AddressRefreshHandler extends Handler
{
	final AddressActivity activity;

	AddressRefreshHandler(AddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.adapter.notifyDataSetChanged();
	}
}
