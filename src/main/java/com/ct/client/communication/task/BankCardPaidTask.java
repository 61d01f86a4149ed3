/*
 * Pays a charge for a phone number. For FLOW charges, the server is first asked whether the number
 * may take a data top-up. The task then resolves a customer id and sends a BanKcardInfoRequest
 * with the phone number, amount, shop id and charge type. Each step that fails stores its error in
 * mErrCode and mErrDesp, which onPostExecute passes to onFail; on success the response goes to
 * onSucc. setParams must be called before the task runs.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.BanKcardInfoRequest;
import com.ct.client.communication.request.FlowValidateRequest;
import com.ct.client.communication.response.BanKcardInfoResponse;
import com.ct.client.communication.response.FlowValidateResponse;

/**
 * 充值卡缴费任务
 * 
 *
 */
public class BankCardPaidTask extends BaseTask {
 
	private String mPhoneNbr; // 话费代缴对应的手机号,流量直充对应的充值手机号
	private String mFee;      // 充值卡缴费所缴费
	private String mShopID;   // 街市ID
	private String mCustID;   // 用户接入的ID
	private BanKcardInfoResponse response;  // 缴费的返回对象
	private String mErrDesp;
	private CardAndRegionConfig.ChargeType  mType;
	private String mErrCode;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public BankCardPaidTask(Context context) {
		super(context);
	}

	public void setParams(String phoneNbr, String fee, CardAndRegionConfig.ChargeType type) {
		mPhoneNbr = phoneNbr;
		mFee = fee;
		// The shop id is always "20002", the same value sent by the validation request and by
		// CommTask's id lookup.
		mShopID = "20002";
		mType = type;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// 流量卡直充要判断该号码是否能进行流量卡充值
		
        if(mType == CardAndRegionConfig.ChargeType.FLOW){
            FlowValidateRequest reqValidate = new FlowValidateRequest();
        	reqValidate.setShopId("20002");
            reqValidate.setPhoneNumber(mPhoneNbr);
            FlowValidateResponse respValidate = reqValidate.getResponse();        
                if(!respValidate.isSuccess() )  //接口调用失败
                {
                	mErrCode = respValidate.getResultCode();
                	mErrDesp = respValidate.getResultDesc();
                	return false;
                }
                else
                {
                	// Validation passes only when the call succeeds and its code is "0"; any other
                	// code fails with a message that names the number.
                	if(!respValidate.code.equals("0")) //调用成功，但是不能进行流量充值
                	{
                		mErrCode = respValidate.getResultCode();
                		mErrDesp = "用户" + mPhoneNbr + "不能进行流量卡直充." ;
                		return false;
                	}
                }///如果接口调用成功并且该手机号符合流量卡直充要求，那么继续调用缴费接口
        }
        
        // Without login, payment goes under the fixed id "bank888". That id is also written into
        // MyApplication.commManager.userId, so later code reading UserId sees it.
        if(MyApplication.commManager.isLoggedIn()){
            mCustID = CommTask.getUserId();
            if(mCustID == null){
            	// Reuses the description that CommTask.getUserId left in its static field when it
            	// returned null.
            	mErrDesp = CommTask.mErrDesp;
            	return false;      		
            }        	
        }
        else
        {
        	MyApplication.commManager.userId = "bank888";
        	mCustID = "bank888";
        }
		BanKcardInfoRequest req = new BanKcardInfoRequest();
		req.setPhoneNumber(mPhoneNbr);
		req.setPayAmount(mFee);
		req.setShopId(mShopID);
		req.setUserId(mCustID);
		req.setType(mType);
		response = req.getResponse();
		
		// Code and description are copied even when the payment succeeded.
		this.mErrDesp = response.getResultDesc();
		this.mErrCode = response.getResultCode();
		
		// 进行错误码替换
		// 该步骤一定要放在接口返回数据之后处理
		if(!this.mErrCode.equalsIgnoreCase("X417"))
		{
			this.mErrDesp = "充值失败，请稍后重试。";
		}

		return response.isSuccess();
	}

	/**
	 * 成功时取缴费的返回对象，失败时取错误描述信息
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		if (mOnTaskFinished != null) {
			if (result) {
				mOnTaskFinished.onSucc(response);
			} else {
				mOnTaskFinished.onFail(this.mErrDesp);
			}
		}

	}
}
