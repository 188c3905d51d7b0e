/*
 * Handles taps on the address list. In order mode it returns the chosen address id to the calling
 * screen. Otherwise it opens the address editor for that entry.
 */
package com.solvano.xiaoyou;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.Address;

class AddressItemClickListener implements AdapterView.OnItemClickListener
{
	final AddressActivity activity;

	AddressItemClickListener(AddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// One is subtracted from the list position before lookup, so list position 1 maps to
		// adapter index 0.
		Address address = (Address) activity.adapter.getItem(position - 1);
		if ("order".equals(activity.type)) {
			Intent data = new Intent();
			data.putExtra("addrId", address.getAddrId().longValue());
			activity.setResult(10004, data);
			activity.finish();
		} else {
			ActivityNavigator.openAddAddress(activity, address);
		}
	}
}
