/*
 * Handles a click on the query button: with no network available it shows the network error toast,
 * otherwise it asks ProductOfferQueryActivity to load data.
 */
package com.ct.client.productoffer;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

/**
 * listener for query button click event
 */
class QueryClickListener implements View.OnClickListener
{
	final ProductOfferQueryActivity activity;
	
	QueryClickListener(ProductOfferQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if(!Toolkits.isNetworkAvailable(activity.context))
		{
			activity.showShortToast(activity.getText(R.string.error_network).toString());
		}
		else
		{
			activity.loadData();
		}
	}
}
