/*
 * Signs the user in for points. A logged-out user is first sent to the account switch screen.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.SignScoreTask;

/**
 * 签到
 */
final class SignInAction implements Action {

	@Override
	public void launch(final Context context) {
		// When logged out, taskid 1 goes with the account switch intent.
		if(!MyApplication.commManager.isLogin()){
			Intent mIntent = new Intent(context, SwitchUserActivity.class);
			mIntent.putExtra("taskid", 1);
			context.startActivity(mIntent);
		}else{
			// When logged in on another network, nothing happens and no message is shown.
			if(MyApplication.commManager.isOwnNetwork){
				SignScoreTask signScoreTask = new SignScoreTask(context);
				signScoreTask.setShowLoading(true);
				// The task runs asynchronously with a loading indicator, and SignInCallback
				// handles its result.
				signScoreTask.setCallback(new SignInCallback(this, context));
				signScoreTask.start();
			}
		}
	}
}
