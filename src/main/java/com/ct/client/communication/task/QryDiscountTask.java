/*
 * Queries discounts for a shop and a business type, adding province code, city code and phone type
 * from the shared MyApplication.commManager. On success it also writes the response's config into
 * commManager.llbConfig, so that field changes only after a successful run. A failure logs an
 * error and gives the callback just the description string. Success gives the callback the
 * response and then logs it at debug level.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QryDiscountRequest;
import com.ct.client.communication.response.QryDiscountResponse;

public class QryDiscountTask extends BaseRequestTask {

	// 参数
	private String shopId = ""; // 门店Id
	private String amount = ""; // 优惠金额
	private String type = ""; //业务类型

	// 响应
	private QryDiscountResponse response;
	private String resultDesc;

	public QryDiscountTask(Context context) {
		super(context);
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	

	@Override
	protected Boolean fetch(String... params) {
		QryDiscountRequest request = new QryDiscountRequest();
		request.setShopId(shopId);
		request.setAmount(amount);
		request.setType(type);
		request.setProvinceCode(MyApplication.commManager.provinceCode);
		request.setCityCode(MyApplication.commManager.cityCode);
		request.setPhoneType(MyApplication.commManager.phoneType);
		response = request.getResponse();

		// Stored before the check, because the failure path reports only this string.
		resultDesc = response.getResultDesc();

		if (response.isSuccess() == false) {
			return false;
		}else {
			//保存返回的配置
			MyApplication.commManager.llbConfig = response.getLlbConfig();
		}
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean isOk) {
		super.onTaskFinished(isOk);
		if (isOk) {
			if (callback != null)
				callback.onSuccess(response);
			Logger.debug(response.toString());
		} else {
			Logger.error("\u6570\u636e\u67e5\u8be2\u5f02\u5e38~");
			if (callback != null)
				callback.onFailure(resultDesc);
		}
	}
}
