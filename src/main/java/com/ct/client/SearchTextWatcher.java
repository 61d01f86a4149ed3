/*
 * Filters ContactActivity's contact list on every text change by passing the current text to the
 * adapter's filter.
 */
package com.ct.client;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 通讯录 搜索监听事件
 * 
 * 
 */
class SearchTextWatcher implements TextWatcher
{

	final ContactActivity activity;

	SearchTextWatcher(ContactActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

		try
		{
			activity.contactAdapter.getFilter().filter(s);
		}
		catch (Exception e)
		{

			// Errors from the filter are printed and swallowed, so typing continues.
			e.printStackTrace();
		}
	}

}
