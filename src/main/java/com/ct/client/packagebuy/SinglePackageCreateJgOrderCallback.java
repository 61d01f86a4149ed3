/*
 * After the JG order is created, opens PhoneShopOrderInfoActivity with the same set of extras as
 * the group order path. Here the product name and descriptions come from the first order item,
 * while the order id and real price come from the response itself. A null response or an empty
 * item list is logged and nothing opens. On failure it shows the no-connection string when obj is
 * null, otherwise the server's description.
 */
package com.ct.client.packagebuy;

import android.content.Intent;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.CreateOrderJGResponse;
import com.ct.client.communication.response.model.CreateOrderJGItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phoneshop.PhoneShopOrderInfoActivity;

class SinglePackageCreateJgOrderCallback implements ResultCallback {
    final SinglePackageInfoActivity activity;

    SinglePackageCreateJgOrderCallback(SinglePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess(Object obj) {
		CreateOrderJGResponse createOrderJGResponse = (CreateOrderJGResponse) obj;
		// Guards the get(0) below, which would throw on an empty item list.
		if (createOrderJGResponse == null
				|| createOrderJGResponse.items == null
				|| createOrderJGResponse.items.size() == 0) {
			Logger.e("CreateOrderJGResponse数据异常");

			return;
		}
		CreateOrderJGItem createOrderJGItem = (CreateOrderJGItem) createOrderJGResponse.items.get(0);

		String orderID = createOrderJGResponse.orderId;

		String totalPrice = createOrderJGResponse.realPrice;
        Intent intent = new Intent(activity.activity, PhoneShopOrderInfoActivity.class);

		intent.putExtra("productid", activity.productId);

		intent.putExtra("product", createOrderJGItem.salesProName);
		// Reads the same first item as createOrderJGItem.
		intent.putExtra("Content", ((CreateOrderJGItem) createOrderJGResponse.items.get(0)).salesProdType);
		intent.putExtra("orderId", orderID);
		intent.putExtra("price", totalPrice);
		intent.putExtra("type", activity.saleTypeCode);
		intent.putExtra("phoneNumber", activity.phoneNum);
        intent.putExtra("ComboDescription", createOrderJGItem.comboDescription);
        intent.putExtra("ContractDescription", createOrderJGItem.contractDescription);

		intent.putExtra("cards", activity.uimCheckBox.getText());
		activity.startActivity(intent);
	}

    @Override
	public void onFailure(Object obj) {
		if (obj == null) {
			activity.showShortToast(activity.getResources().getString(
								R.string.network_no_connect));
		} else {
			CreateOrderJGResponse jgResponse = (CreateOrderJGResponse) obj;
            activity.showShortToast(jgResponse.getResultDesc());
		}
	}

}
