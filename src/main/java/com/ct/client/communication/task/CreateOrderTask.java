/*
 * Creates an order for a commodity, pays it with the given random code and then re-queries the
 * points balance, all inside one fetch. When logged in, the customer id comes from PointsUserInfo;
 * otherwise custId stays null because it has no setter. resultDesc tracks the latest description
 * from the server, and onFailure receives it, while onSuccess receives the pay response. Set the
 * buy number, pay integral, client IP and random code before the task runs.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.request.IgCreateOrderRequest;
import com.ct.client.communication.request.IgInfoRequest;
import com.ct.client.communication.request.IgPayRequest;
import com.ct.client.communication.response.IgCreateOrderResponse;
import com.ct.client.communication.response.IgInfoResponse;
import com.ct.client.communication.response.IgPayResponse;

public class CreateOrderTask extends BaseRequestTask {

	private String custId;
	private String deviceType = "7";
	private String provinceId = "35";
	private String commodityId = "47858";
	private int buyNum;
	private String payVoucher = "0";
	private String payIntegral;
	private String clientIp;
	private String rndCode;

	private String queryType = "0";

	/**
	 * This is the fallback failure message. Each server reply's description, or
	 * PointsUserInfo.errorDesc, overwrites it.
	 */
	private String resultDesc = "对不起！兑换失败请稍候再试！";
	private IgPayResponse payResponse;
	private IgCreateOrderResponse createResponse;
	private IgInfoResponse infoResponse;

	public CreateOrderTask(Context context) {
		super(context);
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setPayIntegral(String payIntegral) {
		this.payIntegral = payIntegral;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setRndCode(String rndCode) {
		this.rndCode = rndCode;
	}

	@Override
	protected Boolean fetch(String... params) {
		if (!MyApplication.commManager.isLoggedIn()) {
			// 未登录用本机号码
		} else {
			// 已登录用关联号码
			custId = PointsUserInfo.getPointsUserId();
			if (custId == null) {
				// Without a points user id, no order is attempted and the lookup's error text
				// becomes the failure message.
				resultDesc = PointsUserInfo.errorDesc;
				return false;
			}
		}
		// 创建订单
		IgCreateOrderRequest createRequest = new IgCreateOrderRequest();
		createRequest.setCustId(custId);
		createRequest.setDeviceNo(MyApplication.commManager.phoneNumber);
		createRequest.setDeviceType(deviceType);
		createRequest.setProvinceId(provinceId);
		createRequest.setCommodityId(commodityId);
		createRequest.setBuyNum(buyNum);
		createRequest.setPayVoucher(payVoucher);
		createRequest.setPayIntegral(payIntegral);
		createRequest.setClientIp(clientIp);
		createRequest.setDeviceToken(DeviceInfo.getDeviceToken(context));

		createResponse = createRequest.getResponse();
		resultDesc = createResponse.getResultDesc();
		// A failed create stops here with the create response's description, and no payment is
		// tried.
		if (!createResponse.isSuccess()) {
			return false;
		}

		// 创建订单成功
		if (createResponse.isSuccess()) {
			// 支付
			IgPayRequest payRequest = new IgPayRequest();
			payRequest.setOrderId(createResponse.orderId);
			payRequest.setRndCode(rndCode);

			payResponse = payRequest.getResponse();
			// The pay description replaces the create description, so a failed payment reports its
			// own reason.
			resultDesc = payResponse.getResultDesc();

			// 同步查询数据
			// 积分信息
			IgInfoRequest infoRequest = new IgInfoRequest();
			infoRequest.setDeviceNo(MyApplication.commManager.phoneNumber);
			infoRequest.setDeviceType(deviceType);
			infoRequest.setProvinceId(provinceId);
			infoRequest.setCustId(custId);
			infoRequest.setQueryType(queryType);

			infoResponse = infoRequest.getResponse();
			if (infoResponse.isSuccess()) {
				try {
					MyApplication.commManager.integral = infoResponse.integral;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The overall result is the payment outcome only.
			return payResponse.isSuccess();
		} else {
			return false;
		}
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(payResponse);
			} else {
				callback.onFailure(resultDesc);
			}
		}
	}
}
