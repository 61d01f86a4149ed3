/*
 * Handles the result of the contract order task started by ContractPackageFragment. On success it
 * builds a ConfirmOrderInfo from the response and the fragment's current selections, including the
 * optional item names, and starts AccessNetworkInfoActivity with it and the shop type. On failure
 * it shows one fixed busy-network toast, whatever the payload holds.
 */
package com.ct.client.promotion.phone;

import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.CreateContractOrderResponse;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;

class ContractOrderCallback implements ResultCallback {

	final ContractPackageFragment owner;

	ContractOrderCallback(ContractPackageFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSuccess(Object data) {
		CreateContractOrderResponse response = (CreateContractOrderResponse) data;
		// A null response is logged and dropped without any user feedback.
		if (response == null) {
			Logger.e("CreateContractOrderResponse数据异常");
			return;
		}

		ConfirmOrderInfo info = new ConfirmOrderInfo();
		info.orderId = response.orderId;
		info.realPrice = response.realPrice;
		info.productId = owner.productId;
		info.shopType = owner.shopType;
		info.salesProdType = owner.comInfo.getSalesProdType();
		info.productName = owner.comInfo.getName();
		// Reads the first item's description; a null or empty item list leaves comboDescription at
		// its default instead of failing the whole callback.
		try {
			info.comboDescription = response.items.get(0).comboDescription;
		} catch (Exception e) {
		}

		// Joins the chosen optional item names with two spaces. The separator is added only when
		// optionalNames already holds text, so no gap comes before the first name.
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
		// The failure payload is ignored here, unlike the other order callbacks.
		owner.showToast("网络繁忙，请重新提交");
	}
}
