/*
 * Redeems a prepaid voucher for a phone number. Callers set the number, PIN and request serial
 * through the setters before execute. doInBackground sends them in a VCInfoRequest and keeps the
 * response. onPostExecute reports success only when that response exists and says so.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.VCInfoRequest;
import com.ct.client.communication.response.VCInfoResponse;

/**
 * Function  :  充值卡充值
 */

public class RechargePrepaidCardTask  extends BaseTask{
	private VCInfoResponse response;
	private String phoneNbr;
	private String voucherPin;
	private String VCReqSerial;
	
	@Override
	protected Boolean doInBackground(String... params) {
		
		VCInfoRequest request = new VCInfoRequest();
		request.setPhoneNbr(phoneNbr);
		request.setVoucherPin(voucherPin);
		request.setVCReqSerial(VCReqSerial);
		response = request.getResponse();
		
		// The flag is always true; success or failure is decided from the response in
		// onPostExecute instead.
		return true ;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		if(this.mOnTaskFinished!=null){
			// A null response goes to onFail, so listeners must accept null there.
			if (response!=null&&response.isSuccess()) {
				mOnTaskFinished.onSucc(response);
			}else {
				mOnTaskFinished.onFail(response);
			}
				
		}
		
	}
	
	public RechargePrepaidCardTask(Context context) {
		super(context);
	}

	public String getPhoneNbr() {
		return phoneNbr;
	}

	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}

	public String getVoucherPin() {
		return voucherPin;
	}

	public void setVoucherPin(String voucherPin) {
		this.voucherPin = voucherPin;
	}

	public String getVCReqSerial() {
		return VCReqSerial;
	}

	public void setVCReqSerial(String vCReqSerial) {
		VCReqSerial = vCReqSerial;
	}

	
}
