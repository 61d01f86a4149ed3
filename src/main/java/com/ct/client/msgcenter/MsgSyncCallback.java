/*
 * Handles a successful message-list response. It copies read flags from the stored messages onto
 * the fetched ones, replaces the MsgList table with the fetched list and broadcasts
 * ACTION_MSG_CENTER.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.communication.response.GetMessageListResponse;
import com.ct.client.communication.response.model.MsgItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class MsgSyncCallback implements ResultCallback {
	
	final MsgSyncer syncer;
	
	MsgSyncCallback(MsgSyncer syncer) {
		this.syncer = syncer;
	}
	
	@Override
	public void onSuccess(Object obj) {
		GetMessageListResponse resp = (GetMessageListResponse)obj;
		
		MsgCenterDbHelper helper = new MsgCenterDbHelper(syncer.context);
		List<MsgItem> msgs = resp.dataLists;	// from net
		// Stored messages must be read before clearMsgs, or their read flags would be lost. If the
		// server returns no messages the table stays empty, because saveMsgs skips an empty list.
		List<MsgItem> localMsgs = helper.loadMsgs();
		syncer.mergeReadFlags(msgs, localMsgs);
		
		helper.clearMsgs();				
		helper.saveMsgs(msgs);			
		
		Intent intent = new Intent();
		intent.setAction("ACTION_MSG_CENTER");
		syncer.context.sendBroadcast(intent);
	}

	@Override
	public void onFailure(Object obj) {

	}

}
