/*
 * Starts a message-list fetch for the current phone number; MsgSyncCallback then merges the result
 * with the stored read flags.
 */
package com.ct.client.msgcenter;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.MsgItem;
import com.ct.client.communication.task.MessageListTask;

import java.util.List;

public class MsgSyncer {
	
	Context context;
	
	public MsgSyncer(Context context) {
		this.context = context;
	}
	
	public void sync() {
		fetchRemote();
	}
	
	// Requests the message list; the callback stores it locally
	private void fetchRemote() {
		MessageListTask task = new MessageListTask(context);
		task.setPhoneNum(MyApplication.communicationManager.phoneNumber);
		task.execute();
		task.setCallback(new MsgSyncCallback(this));
	}
	
	/**
	 * Each fetched message is compared with the local ones by id, ignoring case. The first match
	 * copies its read flag, and a fetched message with no local match keeps its own flag.
	 */
	final void mergeReadFlags(List<MsgItem> netMsgs, List<MsgItem> localMsgs) {
		for(MsgItem net: netMsgs) {
			for(MsgItem local: localMsgs) {
				if ( net.getId().equalsIgnoreCase(local.getId())) {
					// copy read flag
					net.setRead(local.getRead());
					break;
				}
			}
		}
		
	}

}
