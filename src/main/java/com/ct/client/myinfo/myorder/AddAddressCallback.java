/*
 * Handles the reply to an add-address request from AddAddressActivity. On success it packs the
 * form's current values and the new address id into a result Intent, returns it with result code
 * 10 and closes the activity. On failure it only shows a retry toast.
 */
package com.ct.client.myinfo.myorder;

import android.content.Intent;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.AddComConsigneeAddressResponse;

class AddAddressCallback implements ResultCallback
{
	final AddAddressActivity activity;

	AddAddressCallback(AddAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj)
	{
		activity.showShortToast("地址添加成功");
		// 将添加的地址数据和详细地址说明返回调用者
		AddComConsigneeAddressResponse res = (AddComConsigneeAddressResponse) obj;
		Intent data = new Intent();
		data.putExtra("info", activity.getFullAddress());
		data.putExtra("number", activity.getPhoneAndPost());

		// The default checkbox becomes the string flag "1" or "0", the same key and value
		// AddressAdapter checks to show its default label.
		if (activity.defaultCheckBox.isChecked())
			data.putExtra("flag", "1");
		else
			data.putExtra("flag", "0");

		data.putExtra("username", activity.consigneeNameEdit.getText().toString().trim());
		data.putExtra("provincename", activity.provinceSpinner.getSelectedItem().toString());
		data.putExtra("cityname", activity.citySpinner.getSelectedItem().toString());
		data.putExtra("countryname", activity.countySpinner.getSelectedItem().toString());
		data.putExtra("address", activity.addressDetailEdit.getText().toString().trim());
		data.putExtra("custelnum", "");
		data.putExtra("CusMobile", activity.phoneEdit.getText().toString().trim());
		data.putExtra("PostCode", activity.postCodeEdit.getText().toString().trim());
		data.putExtra("CusEmail", "");
		// Assumes areaCodes is in the same order as the province spinner's items. The city and
		// county codes come instead from the name-keyed maps that OrganizationCallback and
		// SubOrganizationCallback fill, so a name with no entry yields null.
		data.putExtra("provincecode", activity.areaCodes[activity.provinceSpinner.getSelectedItemPosition()]);
		data.putExtra("citycode", activity.cityCodeMap.get(activity.citySpinner.getSelectedItem().toString()));
		data.putExtra("addressid", res.addressId);
		data.putExtra("country", activity.countyCodeMap.get(activity.countySpinner.getSelectedItem().toString()));
		activity.setResult(10, data);
		activity.finish();
	}

	@Override
	public void onFailure(Object obj)
	{
		activity.showShortToast("地址添加失败啦，再试试吧");
	}

}
