/*
 * Queries phone number sections and, on success, saves them as login prefixes through LoginUtils
 * before calling onSuccess. fetch returns the response's isSuccess, and onTaskFinished branches on
 * that flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.LoginUtils;
import com.ct.client.communication.request.QueryPhoneSectionsRequest;
import com.ct.client.communication.response.QueryPhoneSectionsResponse;

/**
 * 号段信息查询
 * @ClassName: QueryPhoneSectionsTask
 */
public class QueryPhoneSectionsTask extends BaseRequestTask {
	private QueryPhoneSectionsResponse response;
	
	public QueryPhoneSectionsTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryPhoneSectionsRequest request = new QueryPhoneSectionsRequest();
		response = request.getResponse();
		
		if (!response.isSuccess()){
			return false;
		}else{
			return true;
		}
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);

		if(success){
			if (callback != null){
				// The save sits inside the callback null check, so a successful result is stored
				// only when a callback is set.
				LoginUtils.saveLoginPrefixes(context, response.sections);
				
				callback.onSuccess(response);
			}
		}else{
			if (callback != null){
				callback.onFailure(response);
			}
		}
	}

}
