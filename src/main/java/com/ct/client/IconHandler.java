/*
 * Shows one icon per message, with msg.what as its index in iconArray, before normal message
 * dispatch.
 */
package com.ct.client;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler，用于显示单个图标
 * 
 * 
 */
class IconHandler extends Handler
{

	final FaviroteIcon2Activity.ReverseFlashController holder;

	IconHandler(FaviroteIcon2Activity.ReverseFlashController holder)
	{
		this.holder = holder;
	}

	@Override
	public void dispatchMessage(final Message msg)
	{
		holder.activity.iconArray[msg.what].setVisibility(View.VISIBLE);
		super.dispatchMessage(msg);
	}
}
