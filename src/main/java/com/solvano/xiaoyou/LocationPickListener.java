/*
 * Shows the located place in the product form's position text, or a fixed unknown-location label
 * when no street comes back.
 */
package com.solvano.xiaoyou;

import android.text.TextUtils;

import com.solvano.xiaoyou.location.LocationHelper;

class LocationPickListener implements LocationHelper.LocationListener
{
	final AddProductActivity activity;

	LocationPickListener(AddProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLocation(String province, String city, String district,
			String street)
	{
		if (TextUtils.isEmpty(street)) {
			activity.positionText.setText("未知位置");
		} else {
			// The street decides which case applies but is never shown. Only province, city and
			// district are joined, with no separator.
			activity.positionText.setText(province + city + district);
		}
	}
}
