/*
 * Back-press action for the send-code dialog. Its onCallback body is empty.
 */
package com.ct.client.registered;

import com.ct.client.widget.callback.ActionCallback;

class CodeDialogCallback implements ActionCallback
{

	final CheckRegPhoneNumActivity activity;

	CodeDialogCallback(CheckRegPhoneNumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCallback()
	{
	}

}
