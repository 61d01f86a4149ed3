/*
 * Claims an award by sending the phone number, random code and award id set through the setters.
 * fetch returns response.isSuccess(), but onTaskFinished re-checks the stored response itself and
 * treats a null response as failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.RecGetAwardRequest;
import com.ct.client.communication.response.RecGetAwardResponse;

public class RecGetAwardTask extends BaseRequestTask{
	private RecGetAwardResponse response;
	
	/**
	 * All three setters should run before the task starts, because fetch copies the fields into
	 * the request as they stand and unset ones go in as null.
	 */
	private String phoneNbr;		//手机号码
	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}

	private String rndCode;			//随机数
	public void setRndCode(String rndCode) {
		this.rndCode = rndCode;
	}
	
	private String awardId;			//奖品标识
	public void setAwardId(String awardId) 
	{
		this.awardId = awardId;
	}


	@Override
	protected Boolean doInBackground(String... params) {
		return this.fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.onTaskFinished(result);
	}

	public RecGetAwardTask(Context context) {
        super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		RecGetAwardRequest request = new RecGetAwardRequest();
		request.setPhoneNbr(phoneNbr);
		request.setRndCode(rndCode);
		request.setAwardId(awardId);
		response = request.getResponse();
		
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);

		if(callback!=null){
			// The choice rests on the response object, not the success flag, so the outcome
			// depends only on what came back.
			if(response!=null&&response.isSuccess()){ 
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
	}


	

}
