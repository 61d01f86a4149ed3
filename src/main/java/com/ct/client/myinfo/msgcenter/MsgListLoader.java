/*
 * Starts a server request for the message list, whose result MsgListCallback handles, and supplies
 * the read-flag merge that callback uses.
 */
package com.ct.client.myinfo.msgcenter;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.MsgItem;
import com.ct.client.communication.task.MessageListTask;

import java.util.List;

/**消息中心列表加载*/
public class MsgListLoader {
	Context context;

	/**
	 * 功能描述：构造函数
	 */
	public MsgListLoader(Context context){
		this.context = context;
	}

	/**
	 * 功能描述：读取消息列表
	 */
	public void load(){
		fetchFromServer();
	}

	
	/**
	 * 功能描述：从服务器获取消息列表
	 */
	private void fetchFromServer(){
		MessageListTask task = new MessageListTask(context);
		task.setPhoneNum(MyApplication.commManager.clientInfo);
		task.start();
		task.setCallback(new MsgListCallback(this));
	}
	
	/**
	 * 功能描述：合并已读消息标志
	 */
	final void mergeReadFlags(List<MsgItem> items, List<MsgItem> localItems){
		
		// For each new item, the first stored item with the same id, ignoring case, gives its read
		// flag; unmatched items keep the server's flag. For example, a new A1 with a stored, read
		// a1 becomes read.
		for(MsgItem item : items){
			for(MsgItem locItem : localItems){
				if(item.getId().equalsIgnoreCase(locItem.getId())){
					item.setRead(locItem.getRead());
					break;
				}
			}
		}

	}

}
