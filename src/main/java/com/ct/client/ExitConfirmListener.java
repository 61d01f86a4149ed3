package com.ct.client;

import com.ct.client.widget.ConfirmCallback;

class ExitConfirmListener implements ConfirmCallback
{

	final SystemMenu menu;

	ExitConfirmListener(SystemMenu systemMenu)
	{
		menu = systemMenu;
	}

	@Override
	public void onClose()
	{
		// Confirming exit finishes the activity that owns the menu.
		menu.activity.finish();
	}

}
