/*
 * Confirm action of the exit dialog: finishes the menu's MainActivity.
 */
package com.ct.client;

import com.ct.client.widget.DismissCallback;

class ExitConfirmListener implements DismissCallback
{

	final SystemMenu menu;

	ExitConfirmListener(SystemMenu systemMenu)
	{
		menu = systemMenu;
	}

	@Override
	public void onClose()
	{
		menu.activity.finish();
	}

}
