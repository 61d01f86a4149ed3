/*
 * Handles the order-creation response. On success it opens the order info screen with the main
 * order id and real price, the activity's product type, product id and phone number, the combo and
 * contract descriptions, and the name and offer type of the first sales product in the first
 * sub-order. On failure, a null result is reported as no network connection; otherwise the
 * response description is toasted.
 */
package com.ct.client.packagebuy;

import android.content.Intent;

import com.ct.client.R;
import com.ct.client.communication.response.CreateOrderGRResponse;
import com.ct.client.communication.response.model.CreateOrderGRSalesProdsItem;
import com.ct.client.communication.response.model.CreateOrderGRSubOrdersItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phoneshop.PhoneShopOrderInfoActivity;

class SelfPackageOrderCallback
		implements
			ResultCallback {
	final SelfPackageAndPhoneActivity activity;

	SelfPackageOrderCallback(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		CreateOrderGRResponse res = (CreateOrderGRResponse) result;
		String orderID = res.mainOrder.orderId;
		String realPrice = res.mainOrder.realPrice;
		Intent intent = new Intent(activity.activity,
				PhoneShopOrderInfoActivity.class);
		intent.putExtra("type", activity.productType);
		intent.putExtra("productid", activity.productId);
		// Only the first sub-order and its first sales product are read; an empty list throws on
		// get(0).
		CreateOrderGRSubOrdersItem subItem = (CreateOrderGRSubOrdersItem) res
				.subOrders.get(0);
		CreateOrderGRSalesProdsItem prodItem = (CreateOrderGRSalesProdsItem) subItem
				.salesProds.get(0);
		intent.putExtra("product", prodItem.getName());
		intent.putExtra("Content", prodItem.getOfferType());

		intent.putExtra("orderId", orderID);
		intent.putExtra("price", realPrice);
		intent.putExtra("phoneNumber", activity.phoneNum);
		intent.putExtra("ComboDescription", res.comboDescription);
		intent.putExtra("ContractDescription",
				res.contractDescription);
		// Unlike the other order callbacks, this one does not finish the activity, so back returns
		// to it.
		activity.startActivity(intent);
	}

	@Override
	public void onFailure(Object result) {
		if (result == null)
			activity.showShortToast(activity.getResources().getString(
					R.string.network_no_connect));
		else {
			CreateOrderGRResponse res = (CreateOrderGRResponse) result;
			activity.showShortToast(res.getResultDesc());
		}
	}
}
