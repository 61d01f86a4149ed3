/*
 * Treats msg.what as an index into the query activity's result list and removes that row. An
 * out-of-range index removes nothing, but the adapter is still refreshed.
 */
package com.ct.client.productoffer;

import android.os.Handler;
import android.os.Message;

/**
 * handler for notify data changed
 */
class DeleteItemHandler extends Handler
{
	final ProductOfferQueryActivity activity;
	
	DeleteItemHandler(ProductOfferQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override   
	public void handleMessage(Message msg)
	{
		if(msg.what >= 0 && msg.what < activity.resultList.size())
		{
			activity.resultList.remove(msg.what);
		}
		activity.adapter.notifyDataSetChanged();
	}   
}
