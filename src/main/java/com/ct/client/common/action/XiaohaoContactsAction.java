/*
 * Routes the user to the secondary-number contacts. A logged-out user is sent to login, a user who
 * already has a number goes straight to the contacts, and anyone else has their number info
 * fetched first.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.MainInfoTask;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.ContactsMain;

/**
 * 小号通讯录
 */
final class XiaohaoContactsAction implements Action{

	@Override
	public void launch(final Context context) {
		if(!MyApplication.commManager.isLogin()) {
			Intent intent = new Intent();
			intent.setClass(context, SwitchUserActivity.class);
			// The activity extra is ActionRegistry.class, and a SelectionInfo whose payload is
			// this action is stored under the ActionRegistry class name.
			intent.putExtra("activity", ActionRegistry.class);
			SelectionInfo selection = new SelectionInfo();
			selection.payload = this;
			intent.putExtra(ActionRegistry.class.getName(), selection);
			context.startActivity(intent);
		}else if(MyApplication.xiaohaoModel.info.hasXiaoHaoNumber){
			context.startActivity(new Intent(context, ContactsMain.class));
		}else{
			MainInfoTask mainInfoTask = new MainInfoTask(context);
			mainInfoTask.setShowLoading(true);
			mainInfoTask.setLoadingMessage("正在获取小号信息");
			// The task runs asynchronously with a loading message, and XiaohaoInfoCallback decides
			// the next screen from its result.
			mainInfoTask.setCallback(new XiaohaoInfoCallback(this, context));
			mainInfoTask.start();
		}
	}
}
