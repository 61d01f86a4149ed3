/*
 * Click listener that leaves the user guide by calling UserGuideActivity.exitGuide.
 */
package com.ct.client;

import android.view.View;

class UserGuideClickListener implements android.view.View.OnClickListener
{

	final UserGuideActivity activity;

	UserGuideClickListener(UserGuideActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.exitGuide();
	}

}
