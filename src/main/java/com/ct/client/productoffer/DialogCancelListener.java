/*
 * Dialog button listener whose onClick is empty, so pressing its button runs no code of its own
 * beyond the dialog's default handling.
 */
package com.ct.client.productoffer;

import android.content.DialogInterface;

/**
 * dialog button listener that does nothing
 */
class DialogCancelListener implements DialogInterface.OnClickListener
{
	final ProductOfferCancelClickListener cancelListener;
	
	DialogCancelListener(ProductOfferCancelClickListener listener)
	{
		this.cancelListener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
