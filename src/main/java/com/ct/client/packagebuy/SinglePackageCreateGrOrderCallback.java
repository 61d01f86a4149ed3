/*
 * After a group order is created, opens PhoneShopOrderInfoActivity with the order id and real
 * price, the first product's name and offer type, the descriptions from the response, and the
 * activity's product, sale type, phone number and card choice. On failure it shows a toast: the
 * no-connection string when obj is null, otherwise the server's description. The current activity
 * is not finished here in either case.
 */
package com.ct.client.packagebuy;

import android.content.Intent;

import com.ct.client.R;
import com.ct.client.communication.response.CreateOrderGRResponse;
import com.ct.client.communication.response.model.CreateOrderGRSalesProdsItem;
import com.ct.client.communication.response.model.CreateOrderGRSubOrdersItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phoneshop.PhoneShopOrderInfoActivity;

class SinglePackageCreateGrOrderCallback implements ResultCallback {
    final SinglePackageInfoActivity activity;

    SinglePackageCreateGrOrderCallback(SinglePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess(Object obj) {

		CreateOrderGRResponse createOrderGRResponse = (CreateOrderGRResponse) obj;
		String orderID = createOrderGRResponse.mainOrder.orderId;
		String totalPrice = createOrderGRResponse.mainOrder.realPrice;
		// 跳转到订单信息页面
		Intent intent = new Intent(activity.activity,
                PhoneShopOrderInfoActivity.class);

		intent.putExtra("type", activity.saleTypeCode);
		intent.putExtra("productid",activity.productId);
		// Requires at least one sub order with at least one sales product, because get(0) throws
		// on an empty list.
		intent.putExtra("product",((CreateOrderGRSalesProdsItem) ((CreateOrderGRSubOrdersItem) createOrderGRResponse
				.subOrders.get(0)).salesProds.get(0))
				.getName());
		intent.putExtra("Content",((CreateOrderGRSalesProdsItem) ((CreateOrderGRSubOrdersItem) createOrderGRResponse
				.subOrders.get(0)).salesProds.get(0))
				.getOfferType());

		intent.putExtra("orderId", orderID);
		intent.putExtra("price", totalPrice);
		intent.putExtra("phoneNumber", activity.phoneNum);
		intent.putExtra("ComboDescription", createOrderGRResponse.comboDescription);
		intent.putExtra("ContractDescription", createOrderGRResponse.contractDescription);

		// Passes the card box's label text.
		intent.putExtra("cards", activity.uimCheckBox.getText());
		activity.startActivity(intent);
	}

    @Override
	public void onFailure(Object obj) {
		if (obj == null) {
			activity.showShortToast(activity.getResources().getString(
					R.string.network_no_connect));
		} else {
			CreateOrderGRResponse createOrderGRResponse = (CreateOrderGRResponse) obj;
            activity.showShortToast(createOrderGRResponse.getResultDesc());
		}
	}

}
