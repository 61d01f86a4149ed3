/*
 * Requests a random code for a phone number and award id and passes the response to the callback.
 * Both setters should be called before running, since fetch copies the fields into the request as
 * they stand.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.RecGetRandomRequest;
import com.ct.client.communication.response.RecGetRandomResponse;

public class RecGetRandomTask extends BaseRequestTask{
	private RecGetRandomResponse response;
	
	private String phoneNbr;		//手机号码
	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}

	private String awardId;			//奖品标识
	public void setAwardId(String awardId) {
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

	public RecGetRandomTask(Context context) {
        super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		RecGetRandomRequest request = new RecGetRandomRequest();
		request.setPhoneNbr(phoneNbr);
		request.setAwardId(awardId);
		response = request.getResponse();
		
		return response.isSuccess();

	}


	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);

		if(callback!=null){
			// A null response counts as failure here, and onFailure may then receive null.
			if(response!=null&&response.isSuccess()){ 
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
	}

	

}
