package com.ct.client.kefu.activity;

import android.view.View;
import android.widget.Toast;

import com.ct.client.kefu.KefuManager;

class FirstItemClickListener implements android.view.View.OnClickListener
{
	final MainHandler handler;

	FirstItemClickListener(MainHandler mainhandler)
	{
		handler = mainhandler;
	}

	public void onClick(View v)
	{
		// Only the first item is ever used; with an empty list a toast is shown instead of
		// jumping.
		if (MainActivity.jumpItems != null && MainActivity.jumpItems.size() > 0){

		String actName=MainActivity.jumpItems.get(0).activityName;


		// The params are sent as the JSON string from KefuRequestParams.toString.
		KefuManager.getInstance().jumpToActivity(handler.activity.context,actName, MainActivity.jumpItems.get(0).params.toString());
		}else{
			Toast.makeText(handler.activity.context, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", 3000).show();
		}
	}
}
