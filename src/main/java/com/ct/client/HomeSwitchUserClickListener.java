/*
 * Click handler that opens the switch-user screen, building the intent from the host's activity
 * field and starting it through the host.
 */
package com.ct.client;

import android.content.Intent;
import android.view.View;

class HomeSwitchUserClickListener
implements android.view.View.OnClickListener
{
	final HomeIconActivity activity;

	HomeSwitchUserClickListener(HomeIconActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity.activity, com.ct.client.SwitchUserActivity.class);
		activity.startActivity(intent);
	}

}
