/*
 * Sends the friend-circle add-friend request for one birthday id, then passes the stored response
 * to resultListener. When the user is logged in, the user id comes from UserIdProvider. Otherwise
 * the request goes out with an empty user id.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.BrAddFriendHeedRequest;
import com.ct.client.communication.response.BrAddFriendHeedResponse;

/**
 * 亲友圈添加亲友
 *
 */
public class BrAddFriendHeadTask extends BaseTask {

	private BrAddFriendHeedResponse response;
	private String userId = "";
	private String birthdayId = "";

	public BrAddFriendHeadTask(Context context) {
		super(context);
	}
	
	/**
	 * Call this before execute(); until then the request carries "".
	 */
	public void setBirthdayId(String birthdayId){
		this.birthdayId = birthdayId;
	}
	
	@Override
	protected Boolean executeRequest(String... params) {
		
		if(MyApplication.commManager.isLoggedIn()) {
			userId = UserIdProvider.getUserId();
			//没有获取链接成功的处理
			if(null == userId) {
				// This early exit leaves response null, so onFailure receives null.
				return false;
			}
		}
		
		BrAddFriendHeedRequest request = new BrAddFriendHeedRequest();
		request.setUserId(userId);
		request.setUserPhoneNum(MyApplication.commManager.phoneNumber);
		request.setBirthdayId(birthdayId);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		// result comes from response.isSuccess(), or is false when no user id was found.
		if (resultListener != null) {
			if (result)
				resultListener.onSuccess(response);
			else
				resultListener.onFailure(response);
		}
	}
}
