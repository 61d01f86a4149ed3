/*
 * Handles a click on the add button: with no network available it shows the network error toast,
 * otherwise it asks ProductOfferAddActivity to load data.
 */
package com.ct.client.productoffer;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

/**
 * listener for add button click event
 */
class AddOfferClickListener implements View.OnClickListener
{
	final ProductOfferAddActivity context;
	
	AddOfferClickListener(ProductOfferAddActivity context)
	{
		this.context = context;
	}
	
	@Override
	public void onClick(View v)
	{
		if(!Toolkits.isNetworkAvailable(context.context))
		{
			context.showShortToast(context.getText(R.string.error_network).toString());
		}
		else
		{
			context.loadData();
		}
	}
}
