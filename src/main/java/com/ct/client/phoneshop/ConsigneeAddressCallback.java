/*
 * Stores the consignee address list from the response on the order activity and shows a default
 * address. Any entry whose IfDefault is "1" is shown. When there are several, each is shown in
 * turn, so the last one ends up displayed. If none matched and no address was already selected,
 * the first entry is shown. A failed request changes nothing.
 */
package com.ct.client.phoneshop;

import com.ct.client.communication.response.GetConsigneeAddressResponse;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.task.ResultCallback;

final class ConsigneeAddressCallback implements ResultCallback{
	final PhoneShopOrderInfoActivity activity;

	ConsigneeAddressCallback(PhoneShopOrderInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object body) {
		GetConsigneeAddressResponse response = (GetConsigneeAddressResponse) body;
		activity.consigneeAddresses  = response.items;
		if(activity.consigneeAddresses.size()!=0){
			for(int i=0;i<activity.consigneeAddresses.size();i++){
				if(((GetConsigneeAddressItem) activity.consigneeAddresses.get(i)).IfDefault.equals("1")){
					activity.addressSelected = true;
					activity.showConsigneeAddress(activity.consigneeAddresses, i);
				}

			}
			// Fallback only: with items [IfDefault "0", "0"] and addressSelected false, index 0 is
			// shown and marked selected.
			if(activity.consigneeAddresses.size()>0&&!activity.addressSelected){
				activity.showConsigneeAddress(activity.consigneeAddresses, 0);
				activity.addressSelected = true;
			}
		}
	}

	@Override
	public void onFailure(Object body) {

	}
}
