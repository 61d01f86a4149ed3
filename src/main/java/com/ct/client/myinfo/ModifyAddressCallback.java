/*
 * Result handler of the address change in ModifyAddrActivity. On success it builds the result
 * intent from the form's current fields, not from the server reply.
 */
package com.ct.client.myinfo;

import android.content.Intent;

import com.ct.client.communication.task.OnTaskFinished;

/**
 * On a successful change, hands the changed address back to the caller (result code 11) and
 * closes the screen.
 */
class ModifyAddressCallback implements OnTaskFinished {

	final ModifyAddrActivity activity;

	ModifyAddressCallback(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object result) {
		activity.showShortToast("地址修改成功");
		Intent data = new Intent();
		data.putExtra("info", activity.getFullAddress());
		data.putExtra("number", activity.getContactSummary());
		// The default box becomes "1" when checked and "0" otherwise.
		data.putExtra("flag", activity.ifDefaultBox.isChecked() ? "1" : "0");
		data.putExtra("username", activity.consigneeName.getText().toString());
		data.putExtra("provincename", activity.provinceSpinner.getSelectedItem().toString());
		// The code is taken by spinner position, so provinceCodes must follow the province
		// spinner's order.
		data.putExtra("provincecode", activity.provinceCodes[activity.provinceSpinner.getSelectedItemPosition()]);
		data.putExtra("cityname", activity.citySpinner.getSelectedItem().toString());
		// citycode is looked up in cityCodeMap by the city's name; a name not in the map gives a
		// null extra.
		data.putExtra("citycode", activity.cityCodeMap.get(activity.citySpinner.getSelectedItem().toString()));
		// The county goes under the key countryname, the same key AddressItemClickListener passes
		// in.
		data.putExtra("countryname", activity.countySpinner.getSelectedItem().toString());
		data.putExtra("custelnum", activity.tel.getText().toString());
		data.putExtra("CusMobile", activity.phone.getText().toString());
		data.putExtra("CusEmail", activity.email.getText().toString());
		data.putExtra("PostCode", activity.postCode.getText().toString());
		data.putExtra("addressid", activity.addressId);
		data.putExtra("address", activity.addrInfo.getText().toString());
		activity.setResult(11, data);
		activity.finish();
	}

	@Override
	public void onFail(Object result) {
		activity.showShortToast("地址修改失败啦，再试试吧");
	}
}
