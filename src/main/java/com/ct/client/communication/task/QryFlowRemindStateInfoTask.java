/*
 * Runs a flow-reminder state query for a phone number and time stamp in doInBackground and reports
 * it to the finish listener in onPostExecute. Both setters must be called before execute, because
 * the request is built from the fields only when the task runs.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryFlowRemindStateInfoRequest;
import com.ct.client.communication.response.QryFlowRemindStateInfoResponse;

public class QryFlowRemindStateInfoTask extends BaseTask{
	private String phoneNum;
	private String timeStamp;
	private QryFlowRemindStateInfoResponse resp;
	
	public QryFlowRemindStateInfoTask(Context context){
		super(context);
	}
	
	
	
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}



	public void setTime(String time) {
		this.timeStamp = time;
	}



	@Override
	protected Boolean doInBackground(String... params) {
		QryFlowRemindStateInfoRequest request = new QryFlowRemindStateInfoRequest();
		request.setPhoneNum(this.phoneNum);
		request.setTimeStamp(this.timeStamp);
		resp = request.getResponse();
		return resp.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(mOnTaskFinished != null){
			if(result){
				// The same response object goes to onFail, so a listener still receives it on
				// failure.
				mOnTaskFinished.onSucc(resp);
			}else{
				mOnTaskFinished.onFail(resp);
			}
		}
	}
	
}
