/*
 * Reacts to an order list query for QryOrderListByOtherActivity: success sets tabIndex to 1
 * whatever its prior value, and failure toasts the system-busy message.
 */
package com.ct.client.myinfo.myorder;

import com.zentarel.client.R;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryOrderListResponse;

class OrderListCallback implements ResultCallback
{
	final QryOrderListByOtherActivity activity;
	
	OrderListCallback(QryOrderListByOtherActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj)
	{
		QryOrderListResponse response = (QryOrderListResponse) obj;

		if (activity.tabIndex == 0)
		{
		}
		activity.tabIndex = 1;
	}

	@Override
	public void onFailure(Object obj)
	{
		activity.showShortToast(activity.getResources().getString(R.string.system_busy));

		// A failure turns pull-to-refresh and auto load-more back on only when tab 0 is active.
		if (activity.tabIndex == 0)
		{
			activity.listView.setRefreshEnabled(true);
			activity.listView.setAutoLoadMore(true, 0);
		}
	}

}
