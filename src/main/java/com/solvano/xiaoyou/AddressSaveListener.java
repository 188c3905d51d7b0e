/*
 * Completes an address save for AddAddressActivity. The form values captured at submit time are
 * copied into the activity's address only after the server accepts the result, and then the
 * activity finishes with that address.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.Map;

class AddressSaveListener implements HttpModuleHandleListener
{
	final AddAddressActivity activity;
	private final String mobile;
	private final String province;
	private final String username;
	private final String detailAddress;

	AddressSaveListener(AddAddressActivity activity, String mobile, String province,
			String username, String detailAddress)
	{
		this.activity = activity;
		this.mobile = mobile;
		this.province = province;
		this.username = username;
		this.detailAddress = detailAddress;
	}

	@Override
	public void onComplete(Object context, @SuppressWarnings("rawtypes") Map result)
	{
		// On rejection the address stays unchanged and the screen stays open. hideProgress runs in
		// both cases.
		if (activity.handleResultMap(result)) {
			activity.address.setMobile(mobile);
			activity.address.setProvince(province);
			activity.address.setUsername(username);
			// City and district are cleared to empty strings. The zip code is read from its field
			// when the response arrives, not captured at submit time like the other values.
			activity.address.setCity("");
			activity.address.setDistrict("");
			activity.address.setDetailAddress(detailAddress);
			activity.address.setZipCode(activity.zipCodeEdit.getText().toString());

			activity.finishWithResult();
		}
		activity.hideProgress();
	}

	@Override
	public void onFail(Object context, String errMsg)
	{
		activity.hideProgress();
	}
}
