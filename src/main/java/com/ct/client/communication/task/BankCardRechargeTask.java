/*
 * Sends a bank-card recharge request for a phone number and amount, then reports the outcome to
 * the callback. setParams must be called before the task runs. fetch first runs a validation
 * request when the charge type is FLOW. It then settles a user id through the shared commManager
 * and builds the recharge request. Every return path in fetch fills resultCode and resultDesc, and
 * onTaskFinished passes the response on success or resultDesc on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.BanKcardInfoRequest;
import com.ct.client.communication.request.FlowValidateRequest;
import com.ct.client.communication.response.BanKcardInfoResponse;
import com.ct.client.communication.response.FlowValidateResponse;
import com.ct.client.communication.CardAndRegionConfig.ChargeType;

public class BankCardRechargeTask extends BaseRequestTask{

	private BanKcardInfoResponse response;

	private String phoneNumber;//用户账号
	private String payAmount;//充值金额
	private String shopId;//渠道编码
	private String userId;//用户ID
	
	private String resultDesc;
	private String resultCode;
	
	private ChargeType type;
	@Override
	protected Boolean doInBackground(String... params) {
		return this.fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.onTaskFinished(result);
	}

	public BankCardRechargeTask(Context context) {
		super(context);
	}
	
	/**
	 * Stores the inputs that fetch reads. shopId is always set to the fixed code "20002", so
	 * callers cannot choose it.
	 */
	public void setParams(String phoneNumber,String payAmount,ChargeType type){
		this.phoneNumber=phoneNumber;
		this.payAmount=payAmount;
		this.shopId="20002";
		this.type=type;
	}
	
	@Override
	protected Boolean fetch(String... params) {
		
		
		// Only FLOW charges get this pre-check, and a failed check ends fetch before any recharge
		// request is sent.
		if(type==ChargeType.FLOW){
			// 先校验号码能否进行流量卡直充
			FlowValidateRequest flowRequest=new FlowValidateRequest();
			flowRequest.setShopId("20002");
			flowRequest.setPhoneNumber(phoneNumber);
			FlowValidateResponse flowResponse=flowRequest.getResponse();
			if(!flowResponse.isSuccess()){
				resultCode=flowResponse.getResultCode();
				resultDesc=flowResponse.getResultDesc();
				return false;
			}
			// A successful response is not enough on its own. Its code field must also equal "0",
			// or the failure text names the rejected number.
			if(!flowResponse.code.equals("0")){
				resultCode=flowResponse.getResultCode();
				resultDesc="用户"+phoneNumber+"不能进行流量卡直充.";
				return false;
			}

		}

		// When nobody is logged in, "bank888" is written into the shared commManager.userId, not
		// just this task's field. Any later reader of commManager.userId sees it too.
		if(MyApplication.commManager.isLoggedIn()){
			userId=MyApplication.commManager.userId;
			
			
		}else{
			MyApplication.commManager
			.userId = "bank888";
			userId=MyApplication.commManager.userId;
		}
		
		BanKcardInfoRequest request=new BanKcardInfoRequest();
		request.setPhoneNumber(phoneNumber);
		request.setPayAmount(payAmount);
		request.setShopId(shopId);
		request.setUserId(userId);
		request.setType(type);
		response=request.getResponse();
		
		resultDesc=response.getResultDesc();
		resultCode=response.getResultCode();
		
		return response.isSuccess();
		
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		// On failure the callback receives the resultDesc text, not the response object.
		if(callback!=null){
			if(success){
				callback.onSuccess(response);
			}else{
				callback.onFailure(resultDesc);
			}
		}
	}


}
