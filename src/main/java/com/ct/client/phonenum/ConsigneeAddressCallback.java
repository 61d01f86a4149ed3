/*
 * Handles the consignee address lookup by storing the returned list on the address activity and
 * filling the form from one entry. A default entry is preferred, and the first entry is the
 * fallback.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.response.GetConsigneeAddressResponse;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * 查询收件人地址请求回调
 * 
 * 
 */
class ConsigneeAddressCallback implements ResultCallback {

	private final PhonenumOrderAddressActivity addressActivity;

	ConsigneeAddressCallback(PhonenumOrderAddressActivity addressActivity) {
		this.addressActivity = addressActivity;
	}

	// 获取用户的联系地址列表，选中默认地址，没有默认地址时选择第一项
	@Override
	public void onSuccess(Object response) {
		GetConsigneeAddressResponse addressResponse = (GetConsigneeAddressResponse) response;
		addressActivity.consigneeAddresses = addressResponse.items;
		if (addressActivity.consigneeAddresses.size() != 0) {
			// fillFromConsignee runs once for each item whose IfDefault is "1", so with two
			// defaults the form is filled twice, in list order.
			for (int i = 0; i < addressActivity.consigneeAddresses.size(); i++) {
				if (((GetConsigneeAddressItem) addressActivity.consigneeAddresses.get(i)).IfDefault.equals("1")) {
					addressActivity.addressFromPicker = true;
					addressActivity.fillFromConsignee(addressActivity.consigneeAddresses, i);
				}
			}
			if (addressActivity.consigneeAddresses.size() > 0) {
				// The fallback to item 0 runs only while addressFromPicker is still false, which
				// covers both "no default found" and a flag that was never set earlier.
				if (!addressActivity.addressFromPicker) {
					addressActivity.fillFromConsignee(addressActivity.consigneeAddresses, 0);
					addressActivity.addressFromPicker = true;
				}
			}
		}
	}

	@Override
	public void onFailure(Object response) {
	}
}
