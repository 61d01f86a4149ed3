/*
 * Turns the result of an order-creation request into a ConfirmOrderInfo and opens
 * AccessNetworkInfoActivity with it, or shows a toast when the request fails. Order id and price
 * come from the response. Product, number, card and coupon fields are read from the owning
 * PackageSelectFragment when the callback runs, so that fragment's comInfo, uimInfo and
 * phoneNumInfo must already be set by then.
 */
package com.ct.client.promotion.phone;

import android.content.Intent;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.CreateOrderCLDResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;
import com.ct.client.common.util.ToastUtil;

class CldOrderCallback implements ResultCallback {
	 final PackageSelectFragment owner;

	CldOrderCallback(PackageSelectFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		CreateOrderCLDResponse response = (CreateOrderCLDResponse) result;
		// A null response is only logged: no toast is shown and no screen opens.
		if (response == null) {
			Logger.e("CreateOrderCLDResponse数据异常");
			return;
		}
		ConfirmOrderInfo info = new ConfirmOrderInfo();
		info.orderId = response.orderId;
		info.realPrice = response.realPrice;
		info.productId = owner.productId;
		info.shopType = owner.shopType;
		info.salesProdType = owner.comInfo.getSalesProdType();
		info.productName = owner.comInfo.getName();
		// The description comes from the first response item; if items is null or empty, the
		// exception is swallowed and comboDescription keeps its default.
		try {
			info.comboDescription = response.items.get(0).comboDescription;
		} catch (Exception e) {
		}

		// No optional items are collected on this path, so the confirmation always carries an
		// empty name list.
		info.optionalNames = "";
		info.activationPrestoreFee = owner.uimInfo.cashPrestore;
		info.numberPrestoreFee = owner.phoneNumInfo.getRecharge();
		info.phoneNumber = owner.phoneNumInfo.getActivationTime();
		info.tariff = owner.phoneNumInfo.getTariff();
		info.cardType = owner.uimInfo.cardType;
		info.coupon = owner.selectedCoupon;
		Intent intent = new Intent(owner.context,
				AccessNetworkInfoActivity.class);
		intent.putExtra("ConfirmOrderInfo", info);
		intent.putExtra("ShopType",
				owner.shopType);
		owner.startActivity(intent);
	}

	@Override
	public void onFailure(Object data) {
		// A null failure payload is treated as no connection; any other payload is cast to the
		// response type and its result description is shown.
		if (data == null) {
			ToastUtil
					.makeText(owner.context,
							owner.context.getResources().getString(
									R.string.network_no_connect),
							Toast.LENGTH_SHORT).show();
		} else {
			CreateOrderCLDResponse response = (CreateOrderCLDResponse) data;
			ToastUtil.makeText(owner.context, response.getResultDesc(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
