/*
 * Handles the server's message list. On success it carries local read flags onto the new items,
 * replaces the stored messages and broadcasts ACTION_MSG_CENTER; failures leave the database
 * untouched.
 */
package com.ct.client.myinfo.msgcenter;

import android.content.Intent;

import com.ct.client.communication.response.GetMessageListResponse;
import com.ct.client.communication.response.model.MsgItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class MsgListCallback implements ResultCallback {
	final MsgListLoader owner;
	
	MsgListCallback(MsgListLoader owner) {
		this.owner = owner;
	}

	/**
	 * 功能描述：消息成功回调
	 */
	@Override
	public void onSuccess(Object result) {
		GetMessageListResponse response = (GetMessageListResponse) result;

		MsgCenterDbHelper helper = new MsgCenterDbHelper(owner.context);
		
		List<MsgItem> newMsgList = response.dataLists;
		// The old list must be read before clearMsgs, or every read flag would be lost.
		List<MsgItem> oldMsgList = helper.getAllMsgs();
		owner.mergeReadFlags(newMsgList, oldMsgList);
		helper.clearMsgs();
		helper.saveMsgs(newMsgList);
		Intent intent = new Intent();
		intent.setAction("ACTION_MSG_CENTER");
		owner.context.sendBroadcast(intent);
	}

	/**
	 * 功能描述：消息失败回调
	 */
	@Override
	public void onFailure(Object result) {
	}

}
