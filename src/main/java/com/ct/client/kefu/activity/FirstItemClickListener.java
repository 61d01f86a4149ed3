/*
 * Click handler that opens the first entry of MainActivity.jumpTargets as a plugin page through
 * KefuServiceManager. It passes that entry's class name and its parameters' string form, and shows
 * a long toast when the list is null or empty.
 */
package com.ct.client.kefu.activity;

import android.view.View;
import android.widget.Toast;

import com.ct.client.kefu.KefuServiceManager;

class FirstItemClickListener implements android.view.View.OnClickListener
{
	final MainHandler handler;

	FirstItemClickListener(MainHandler handler)
	{
		this.handler = handler;
	}

	public void onClick(View v)
	{
		if (MainActivity.jumpTargets != null && MainActivity.jumpTargets.size() > 0){

		String actName=MainActivity.jumpTargets.get(0).className;


		KefuServiceManager.getInstance().startPluginPage(handler.activity.appContext,actName, MainActivity.jumpTargets.get(0).parameters.toString());
		}else{
			Toast.makeText(handler.activity.appContext, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_LONG).show();
		}
	}
}
