/*
 * Receives the result of creating an order of the CLD kind and opens PhoneShopOrderInfoActivity.
 * The intent carries the order id and real price, the activity's product type, id and phone
 * number, and the first item's name, type and descriptions. A failure stays on the page and shows
 * a toast.
 */
package com.ct.client.packagebuy;

import android.content.Intent;

import com.ct.client.R;
import com.ct.client.communication.response.CreateOrderCLDResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phoneshop.PhoneShopOrderInfoActivity;
import com.ct.client.widget.CustomToast;

/**
 * @ClassName CreateOrderCLDCallback
 * @Description 创建订单回调
 */
class CreateOrderCLDCallback implements ResultCallback {
	final SelfPackageAndPhoneActivity activity;

	CreateOrderCLDCallback(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		CreateOrderCLDResponse createOrerCld = (CreateOrderCLDResponse) result;
		String orderId = createOrerCld.orderId;
		String price = createOrerCld.realPrice;
		Intent intent = new Intent(activity.activity, PhoneShopOrderInfoActivity.class);
		intent.putExtra("type", activity.productType);
		intent.putExtra("productid", activity.productId);
		// Only the first entry of items is read, so an empty items list throws
		// IndexOutOfBoundsException before the activity starts.
		intent.putExtra("product", createOrerCld.items.get(0).salesProName);
		intent.putExtra("Content", createOrerCld.items.get(0).salesProdType);
		intent.putExtra("orderId", orderId);
		intent.putExtra("price", price);
		intent.putExtra("phoneNumber", activity.phoneNum);
		intent.putExtra("ComboDescription", createOrerCld.items.get(0).comboDescription);
		intent.putExtra("ContractDescription", createOrerCld.items.get(0).contractDescription);
		activity.startActivity(intent);
	}

	@Override
	public void onFailure(Object result) {
		// A null result means no response arrived, so the network message is shown; otherwise the
		// server's result description is shown.
		if (result == null) {
			CustomToast.createToast(activity.activity, activity.activity.getResources()
					.getString(R.string.network_no_connect), 0).show();
		} else {
			CreateOrderCLDResponse cod = (CreateOrderCLDResponse) result;
			CustomToast.createToast(activity.activity, cod.getResultDesc(), 0).show();
		}
	}
}
