/*
 * Form for creating or editing a delivery address. onCreate binds the five text fields and, when
 * the launching intent carries an Address, fills them from it, which puts the screen into edit
 * mode. validateInput is meant to run before saveAddress. saveAddress builds a fresh Address and
 * either adds it or updates the existing record through AddrDataMan, passing listener objects that
 * receive the result. The address field stays null for a new entry, and confirmDelete,
 * deleteAddress and finishWithResult all branch on it or read it.
 */
package com.solvano.xiaoyou;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solvano.xiaoyou.dta.AddrDataMan;
import com.solvano.xiaoyou.dta.Address;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.ToastUtil;
import com.solvano.xiaoyou.util.Validators;

public class AddAddressActivity extends XiaoYouActivity  {

	EditText provinceEdit;
	EditText nameEdit, mobileEdit, detailAddrEdit, zipCodeEdit;
	
	
	private Handler handler;

	
	/**
	 * The address being edited, taken from the intent. Null means a new entry is being created.
	 */
	Address address;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView( R.layout.addaddress);

		Button addButton = (Button) findViewById(R.id.addaddr_submit_btn);
		addButton.setOnClickListener(new AddAddressSubmitListener(this));
		nameEdit = (EditText)findViewById(R.id.addaddr_name_edit );
		mobileEdit = (EditText)findViewById(R.id.addaddr_mobile_edit );
		provinceEdit = (EditText)findViewById(R.id.addaddr_province_edit);
		detailAddrEdit = (EditText)findViewById(R.id.addaddr_detailaddr_edit);
		zipCodeEdit = (EditText)findViewById(R.id.addaddr_zipcode_edit);
		handler = new AddressHandler(this);

		address = this.getAddressFromIntent();
		if ( address != null ) {
			this.fillForm();
		}
	}

	public void fillForm() {
		mobileEdit.setText(address.getMobile());
		provinceEdit.setText(address.getProvince());
		nameEdit.setText( address.getUsername());
		detailAddrEdit.setText( address.getDetailAddress());
		zipCodeEdit.setText( address.getZipCode());
	}
	
	/**
	 * Checks the network first, then the fields in a fixed order, and stops at the first problem
	 * so only one toast appears. For example, a blank mobile number is reported and the name is
	 * never checked. Returns false on any failure.
	 */
	public boolean validateInput() {
		boolean valid = true;
		if (!NetworkUtils.checkNetworkAvailable(this)) {
			ToastUtil.show(this,"");
			valid = false;
		} else {
			String mobile =  mobileEdit.getText().toString();
			String province = provinceEdit.getText().toString();
			String username = nameEdit.getText().toString();
			String detailAddr = detailAddrEdit.getText().toString();
			String zip = zipCodeEdit.getText().toString();
			
			if (Validators.isBlank(mobile)) {
				valid = false;
				ToastUtil.show(this,"手机号码不能为空！");
			} else if ( !Validators.isMobileNumber(mobile) ) {
				valid = false;
				ToastUtil.show(this, "手机号输入错误");
				
			} else if (Validators.isBlank(username)) {
				valid = false;
				ToastUtil.show(this,"姓名不能为空！");
			}  else if (Validators.isBlank(province)) {
				valid = false;
				ToastUtil.show(this,"省份不能为空!");
			}   else if (Validators.isBlank(detailAddr)) {
				valid = false;
				ToastUtil.show(this,"街道地址不能为空!");
			}   else if (Validators.isBlank(zip)) {
				valid = false;
				ToastUtil.show(this,"邮编不能为空!");
			}			
		
		}
		return valid;
	}

	
	

	/**
	 * With no existing address there is nothing to delete, so the screen simply closes. Otherwise
	 * the user confirms in a dialog whose two buttons hand off to the listener objects.
	 */
	public void confirmDelete() {
		if ( address == null ) {
			this.finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("删除收货地址");
			builder.setMessage("是否删除此收货地址？");
			builder.setPositiveButton("", new AddressDialogListener(this));
			builder.setNegativeButton("", new AddressDeleteConfirmClickListener(this));
			builder.create().show();
		}
	}

	/**
	 * Sends only the record id and the logged-in user id. Precondition: address must be non-null,
	 * or getAddrId fails here.
	 */
	public void deleteAddress() {
		Address addr = new Address();
		addr.setAddrId(address.getAddrId());
		addr.setUserId(LoginUser.getUserId());
		AddrDataMan.getAddrDataMan().deleteAddresses(addr, new AddressDeleteListener(this) );
	}

	/**
	 * Reads the fields without checking them, so validateInput should pass first. City and
	 * district are always sent as empty strings; only the province is taken from the form.
	 */
	public void saveAddress() {
		String mobile =  mobileEdit.getText().toString();
		String province = provinceEdit.getText().toString();
		String username = nameEdit.getText().toString();
		String detailAddr = detailAddrEdit.getText().toString();
		
		
		Address addr = new Address();
		addr.setMobile(mobile);
		
		addr.setProvince(province);
		addr.setUsername(username);
		addr.setCity("");
		addr.setDistrict("");
		addr.setDetailAddress(detailAddr);
		addr.setZipCode(zipCodeEdit.getText().toString());
		LoginUser.getInstance();
		addr.setUserId(LoginUser.getUserId());
		
		// The progress indicator is shown before the data call. Nothing in this method hides it
		// again.
		this.showProgress();
		if (address == null) {
		
			AddrDataMan.getAddrDataMan().addAddresses(addr, new AddressAddListener(this));
		} else {
			// Copying the original id makes the request update that record rather than create
			// another one.
			addr.setAddrId(address.getAddrId());
			
			// The entered values are also handed to the listener together with this activity.
			AddrDataMan.getAddrDataMan().updateAddresses(addr, new AddressSaveListener(this, mobile, province, username, detailAddr));
		}

	}

	/**
	 * Returns result code 10004 with the edited address id, or 0L when a new address was added.
	 * longValue unboxes, so a null id on an existing address would throw.
	 */
	public void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("addrId", address == null ? 0L : address.getAddrId().longValue());
		AddAddressActivity.this.setResult(10004 , intent);
		AddAddressActivity.this.finish();
	}
	
	@Override
	public void loginBack(View v) {
		this.finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}


}
