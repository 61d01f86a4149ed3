/*
 * Confirm callback for the order dialog: on close it asks ProductOfferAdapter2 to place the order
 * for the row position captured when it was built.
 */
package com.ct.client.productoffer;

import com.ct.client.widget.DismissCallback;

/**
 * confirm callback that places the order
 */
class ConfirmOrderListener implements DismissCallback
{
	final ProductOfferAdapter2 adapter;
	final int position;
	
	ConfirmOrderListener(ProductOfferAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClose()
	{
		final int pos = position;
		adapter.placeOrder(pos);
	}
}
