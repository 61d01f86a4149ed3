/*
 * Chains two requests in doInBackground: first the flow-reminder state query, then, if that
 * succeeds, a flow-amount query whose used and remaining amounts are merged into the first
 * response. The listener always gets the reminder response, which carries the flow amounts only
 * when the second query succeeds. Set the phone number and time before execute. A null number is
 * sent as-is in the first request but falls back to the logged-in number in the second.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.text.TextUtils;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QryFlowRemindStateInfoRequest;
import com.ct.client.communication.request.QueryFlowInfoRequest;
import com.ct.client.communication.response.QryFlowRemindStateInfoResponse;
import com.ct.client.communication.response.QueryFlowInfoResponse;

public class QryFlowRemindStateInfoTask2 extends BaseTask{
	private String phoneNum;
	private String timeStamp;
	private QryFlowRemindStateInfoResponse resp;
	
	public QryFlowRemindStateInfoTask2(Context context){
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
		// A failed reminder query stops here, so the flow query is never sent and onFail gets the
		// reminder response.
		if(!resp.isSuccess())
			return false;
		QueryFlowInfoRequest request2 = new QueryFlowInfoRequest();
		String flowPhoneNum = this.phoneNum != null ? this.phoneNum : MyApplication.commManager.phoneNumber;
		request2.setPhoneNum(flowPhoneNum);
		QueryFlowInfoResponse resp2 = request2.getResponse();
		// On success this overwrites the query result, copies the amounts into the response and
		// writes the shared user info from the background thread when the number is the logged-in one.
		if(resp2.isSuccess()){
			resp.setQryResult("1");
			if(TextUtils.equals(flowPhoneNum, MyApplication.commManager.phoneNumber)){
				MyApplication.commManager.flowUsedAmount = resp2.getUsedAmount();
				MyApplication.commManager.flowAccAmount = resp2.getAccAmount();
			}
			resp.setTcnFlow(resp2.getAccAmount());
			resp.setTcnUsedFlow(resp2.getUsedAmount());
		}
		// Returns true even when the flow query fails, so the reminder response then goes to
		// onSucc without flow amounts.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(mOnTaskFinished != null){
			if(result){
				mOnTaskFinished.onSucc(resp);
			}else{
				mOnTaskFinished.onFail(resp);
			}
		}
	}
}
