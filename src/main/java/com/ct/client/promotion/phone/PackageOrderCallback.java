/*
 * Handles the result of the package order task started by PackageOrderFragment. On success it
 * reads the order id and price from the response's main order, adds the fragment's current
 * selections and optional item names, and opens AccessNetworkInfoActivity. On failure it shows a
 * no-connection toast for a null payload, a dialog for result code "702", or otherwise the
 * server's result description.
 */
package com.ct.client.promotion.phone;

import android.content.Intent;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.CreateOrderJKResponse;
import com.ct.client.communication.response.Response;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;
import com.ct.client.common.util.ToastUtil;

class PackageOrderCallback implements ResultCallback {

	final PackageOrderFragment owner;

	PackageOrderCallback(PackageOrderFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSuccess(Object data) {
		CreateOrderJKResponse mResult = (CreateOrderJKResponse) data;
		// The id and price are read from mainOrder, so a response without it is logged and
		// dropped, just like a null response.
		if ((mResult == null) || (mResult.mainOrder == null)) {
			Logger.e("CreateOrderGRResponse数据异常");
			return;
		}

		ConfirmOrderInfo info = new ConfirmOrderInfo();
		info.orderId = mResult.mainOrder.orderId;
		info.realPrice = mResult.mainOrder.realPrice;
		info.productId = owner.productId;
		info.shopType = owner.shopType;
		info.salesProdType = owner.comInfo.getSalesProdType();
		info.productName = owner.comInfo.getName();
		// This path takes the description from the response itself, not from a first item.
		info.comboDescription = mResult.comboDescription;
		info.optionalNames = "";

		// Starting from "", items "A" and "B" become "A  B"; a separator is placed only between
		// names.
		if (owner.optionalPackage != null
				&& owner.optionalPackage.getOptionalItemList() != null) {
			for (QryPackageUniItemOptionalItem item : owner.optionalPackage
					.getOptionalItemList()) {
				if (!StringUtils.isEmpty(info.optionalNames)) {
					info.optionalNames = info.optionalNames + "  ";
				}
				info.optionalNames += item.getName();
			}
		}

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
		if (data == null) {
			ToastUtil.makeText(owner.context,
					owner.context.getResources().getString(R.string.network_no_connect),
					Toast.LENGTH_SHORT).show();
		} else {
			// Result code "702" gets a dialog with the minimum_tip text and returns early, so the
			// generic toast is skipped.
			if ((((Response) data).getResultCode().equals("702"))) {
				owner.showDialog("提示", "我知道了",
						owner.getResources().getString(R.string.minimum_tip));
				return;
			}
			ToastUtil.makeText(owner.context,
					((Response) data).getResultDesc(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
