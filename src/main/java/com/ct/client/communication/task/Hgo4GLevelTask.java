/*
 * Looks up the customer level for the phone number held in MyApplication.commManager. On success,
 * executeRequest writes that level back into commManager. onRequestDone then reads the response
 * field that executeRequest stored, so it relies on that call having run first. It reports the
 * outcome to resultListener and, on success only, broadcasts "ACTION_UPDATE_4GLEVEL" so receivers
 * can refresh.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.Hgo4GLevelRequest;
import com.ct.client.communication.response.Hgo4GLevelResponse;

public class Hgo4GLevelTask extends BaseTask {

	public Hgo4GLevelTask(Context context) {
		super(context);
	}

	private Hgo4GLevelResponse response;
	
	@Override
	protected Boolean executeRequest(String... paramsStrings) {
		Hgo4GLevelRequest request = new Hgo4GLevelRequest();
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		if(!response.isSuccess()) {
			return false;
		}
		// Written only when the request succeeds, so a failed lookup leaves the previous custLevel
		// in place.
		MyApplication.commManager.custLevel = response.custLevel;
		return true;
	}
	
	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		
		if (result) {
			if(resultListener != null) {
				resultListener.onSuccess(response);
			}
			// Sent after the listener callback, and only on success.
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_4GLEVEL");
			context.sendBroadcast(intent);
		} else {
			if(resultListener != null) {
				resultListener.onFailure(response);
			}
		}
	}
}
