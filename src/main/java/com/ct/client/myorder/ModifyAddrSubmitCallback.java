/*
 * After the modify-address request succeeds, packs the edited form, the spinner selections with
 * their codes and the returned address id into an Intent, returns it with result code 11 and
 * finishes the activity; a failure only toasts.
 */
package com.ct.client.myorder;

import android.content.Intent;

import com.ct.client.communication.response.ModifyComConsigneeAddressResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On a successful change, hands the changed address back to the caller (result code 11) and closes
 * the screen.
 */
class ModifyAddrSubmitCallback implements ResultCallback {

	final ModifyAddrActivity activity;

	ModifyAddrSubmitCallback(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		activity.showShortToast("地址修改成功");
		ModifyComConsigneeAddressResponse res = (ModifyComConsigneeAddressResponse) obj;
		Intent data = new Intent();
		data.putExtra("info", activity.getFullAddress());
		data.putExtra("number", activity.getContactInfo());
		if (activity.defaultCheck.isChecked())
			data.putExtra("flag", "1");
		else
			data.putExtra("flag", "0");
		data.putExtra("username", activity.nameEdit.getText().toString().trim());
		data.putExtra("provincename", activity.provinceSpinner.getSelectedItem().toString());
		// The city name is trimmed here, but the citycode lookup below uses the untrimmed spinner
		// text as the map key.
		data.putExtra("cityname", activity.citySpinner.getSelectedItem().toString().trim());
		data.putExtra("countryname", activity.countySpinner.getSelectedItem().toString());
		data.putExtra("address", activity.addrEdit.getText().toString().trim());
		// custelnum and CusEmail are always sent empty.
		data.putExtra("custelnum", "");
		data.putExtra("CusMobile", activity.phoneEdit.getText().toString().trim());
		data.putExtra("PostCode", activity.postEdit.getText().toString().trim());
		data.putExtra("CusEmail", "");
		data.putExtra("provincecode", activity.provinceCodes[activity.provinceSpinner.getSelectedItemPosition()]);
		data.putExtra("citycode", activity.cityCodeMap.get(activity.citySpinner.getSelectedItem().toString()));
		data.putExtra("addressid", res.addressId);
		// The county code is read from cityCodeMap, which ModifyAddrCityCallback fills with county
		// codes; the selected county is the saved one unless the user picked another.
		data.putExtra("country", activity.cityCodeMap.get(activity.countySpinner.getSelectedItem().toString()));
		activity.setResult(11, data);
		activity.finish();
	}

	@Override
	public void onFailure(Object obj) {
		activity.showShortToast("地址修改失败啦，再试试吧");
	}
}
