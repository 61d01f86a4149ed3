/*
 * Receives the result of creating an order of the JK kind and opens PhoneShopOrderInfoActivity.
 * The order id and price come from mainOrder, and the product name and offer type from the first
 * sales product of the first sub-order. The activity's type, id and phone number are also passed,
 * and failures show a toast the same way as the CLD callback.
 */
package com.ct.client.packagebuy;

import android.content.Intent;

import com.ct.client.R;
import com.ct.client.communication.response.CreateOrderJKResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phoneshop.PhoneShopOrderInfoActivity;
import com.ct.client.widget.CustomToast;

/**
 * @ClassName CreateOrderJKCallback
 * @Description 创建订单回调
 */
class CreateOrderJKCallback implements ResultCallback {
	final SelfPackageAndPhoneActivity activity;

	CreateOrderJKCallback(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		CreateOrderJKResponse createOrerJK = (CreateOrderJKResponse) result;
		String orderId = createOrerJK.mainOrder.orderId;
		String price = createOrerJK.mainOrder.realPrice;
		Intent intent = new Intent(activity.activity, PhoneShopOrderInfoActivity.class);
		intent.putExtra("type", activity.productType);
		intent.putExtra("productid", activity.productId);
		// Both lookups take index 0, so an empty subOrders or salesProds list throws here.
		intent.putExtra("product", createOrerJK.subOrders.get(0).salesProds.get(0).getName());
		intent.putExtra("Content", createOrerJK.subOrders.get(0).salesProds.get(0).getOfferType());
		intent.putExtra("orderId", orderId);
		intent.putExtra("price", price);
		intent.putExtra("phoneNumber", activity.phoneNum);
		// These two descriptions come from the top-level response, not from the sub-order used for
		// the name and type.
		intent.putExtra("ComboDescription", createOrerJK.comboDescription);
		intent.putExtra("ContractDescription", createOrerJK.contractDescription);
		activity.startActivity(intent);
	}

	@Override
	public void onFailure(Object result) {
		// A null result is shown as no connection; otherwise the response's result description is
		// shown.
		if (result == null) {
			CustomToast.createToast(activity.activity, activity.activity.getResources()
					.getString(R.string.network_no_connect), 0).show();
		} else {
			CreateOrderJKResponse cod = (CreateOrderJKResponse) result;
			CustomToast.createToast(activity.activity, cod.getResultDesc(), 0).show();
		}
	}
}
