/*
 * Listens for a PullDownView's refresh and load-more gestures, holding the
 * QryOrderListByOtherActivity it was built with.
 */
package com.ct.client.myinfo.myorder;

import com.ct.client.widget.PullDownView;

class PullDownListener implements PullDownView.PullDownListener
{
	final QryOrderListByOtherActivity activity;
	
	PullDownListener(QryOrderListByOtherActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
	}

	@Override
	public void onLoadMore()
	{
	}

	
}
