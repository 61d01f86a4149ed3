/*
 * Handles the create-order reply. On success it merges the response with the fragment's selected
 * number, card, optional items and sales info into a ConfirmOrderInfo and opens
 * AccessNetworkInfoActivity with it. On failure it shows a toast or a dialog. It reads fragment
 * fields filled by onActivityResult and BdSalesInfoCallback, so it relies on submitOrder having
 * run after a package and a card were chosen.
 */
package com.ct.client.promotion.phonenum;

import android.content.Intent;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.CreateContractOrderUniResponse;
import com.ct.client.communication.response.Response;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.common.util.StringUtils;

class CreateOrderCallback implements ResultCallback {
	private final PhoneNumDetailFragment fragment;

	CreateOrderCallback(PhoneNumDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object t) {
		CreateContractOrderUniResponse resp = (CreateContractOrderUniResponse) t;
		if (resp == null) {
			Logger.e("CreateContractOrderUniResponse数据异常");
		} else {
			ConfirmOrderInfo confirmOrderInfo = new ConfirmOrderInfo();
			confirmOrderInfo.orderId = resp.orderId;
			confirmOrderInfo.realPrice = resp.realPrice;
			confirmOrderInfo.validity = fragment.phoneNumInfo.getValidity();
			confirmOrderInfo.orderType = 0;
			// Sales info is still null if the detail query failed or has not returned yet;
			// salesProdType then stays unset.
			if (fragment.bdSalesInfo != null) {
				confirmOrderInfo.salesProdType = fragment.bdSalesInfo.getSalesProdType();
			}
			// Any exception here, such as a null or empty items list, leaves comboDescription
			// unset instead of stopping the order flow.
			try {
				confirmOrderInfo.comboDescription = resp.items.get(0).comboDescription;
			} catch (Exception e) {}
			confirmOrderInfo.optionalNames = "";
			if (fragment.optionalPackage != null && fragment.optionalPackage.getOptionalItemList() != null) {
				for (QryPackageUniItemOptionalItem item : fragment.optionalPackage.getOptionalItemList()) {
					// Names are joined with two spaces and no leading separator, so items A and B
					// give "A  B".
					if (!StringUtils.isEmpty(confirmOrderInfo.optionalNames)) {
						confirmOrderInfo.optionalNames += "  ";
					}
					confirmOrderInfo.optionalNames += item.getName();
				}
			}
			confirmOrderInfo.productName = fragment.uimInfo.cardDesc;
			confirmOrderInfo.numberPrestoreFee = fragment.phoneNumInfo.getRecharge();
			confirmOrderInfo.phoneNumber = fragment.phoneNumInfo.getActivationTime();
			confirmOrderInfo.tariff = fragment.phoneNumInfo.getTariff();
			confirmOrderInfo.cardType = fragment.uimInfo.cardType;

			Intent intent = new Intent(fragment.getActivity(), AccessNetworkInfoActivity.class);
			intent.putExtra("ConfirmOrderInfo", confirmOrderInfo);
			intent.putExtra("ShopType", 0);
			fragment.startActivity(intent);
		}
	}

	@Override
	public void onFailure(Object data) {
		// Null data is treated as no network reply; any other value must be a Response.
		if (data == null) {
			ToastUtil.makeToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.network_no_connect),
					0).show();
		} else {
			// Result code "704" opens a dialog with the minimum_tip text; every other code shows
			// the server's description as a toast.
			if (((Response) data).getResultCode().equals("704")) {
				fragment.showDialog("提示", "我知道了", fragment.getResources().getString(R.string.minimum_tip));
			} else {
				ToastUtil.makeToast(fragment.getActivity(), ((Response) data).getResultDesc(), 0).show();
			}
		}
	}
}
