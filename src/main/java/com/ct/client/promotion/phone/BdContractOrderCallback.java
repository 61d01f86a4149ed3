/*
 * Turns the contract order response into an order confirmation. On success it builds a
 * ConfirmOrderInfo from the response's first item plus the fragment's shop type and selected
 * coupon, then opens ConfirmOrderInfoActivity. A null response or one with no items is only
 * logged, and a failure shows a long toast.
 */
package com.ct.client.promotion.phone;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.CreateOrderBdResponse;
import com.ct.client.communication.response.model.CreateContractOrderItem;
import com.ct.client.common.Logger;
import com.ct.client.promotion.comm.ConfirmOrderInfo;
import com.ct.client.promotion.comm.ConfirmOrderInfoActivity;
import com.ct.client.common.util.ToastUtil;

// 单独购买合约业务，提交订单回调接口实现
class BdContractOrderCallback implements ResultCallback {

	final BdContractFragment fragment;

	BdContractOrderCallback(BdContractFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object response) {
		CreateOrderBdResponse createOrderResponse = (CreateOrderBdResponse) response;
		// The short-circuit order matters: items is checked for null before size, so a response
		// without items is logged rather than throwing. The user gets no message in this branch.
		if (createOrderResponse == null || createOrderResponse.items == null
				|| createOrderResponse.items.size() == 0) {
			Logger.e("CreateOrderBdResponse数据异常");
		} else {
			// Only the first item is read; any further items are ignored.
			CreateContractOrderItem item = createOrderResponse.items.get(0);

			ConfirmOrderInfo info = new ConfirmOrderInfo();
			info.orderId = createOrderResponse.orderId;
			info.shopType = fragment.shopType;
			info.realPrice = createOrderResponse.realPrice;
			info.productName = item.salesProName;
			info.salesProdType = item.salesProdType;
			info.productId = item.salesProId;
			info.coupon=fragment.selectedCoupon;

			Intent intent = new Intent(fragment.context,
					ConfirmOrderInfoActivity.class);
			intent.putExtra("ConfirmOrderInfo", info);
			intent.putExtra("ShopType", fragment.shopType);
			fragment.startActivity(intent);
		}
	}

	@Override
	public void onFailure(Object response) {
		ToastUtil.makeText(fragment.context, "请求出错啦，请稍后再试！",
				Toast.LENGTH_LONG).show();
	}
}
