package com.ct.client.productoffer;

import com.ct.client.widget.MessageDialog;

/**
 * listener for dismiss dialog
 */
class DialogDismissListener implements MessageDialog.DismissCallback
{
	final ProductOfferAdapter2 adapter;
	
	DialogDismissListener(ProductOfferAdapter2 adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onDismiss()
	{
		// Dismisses whatever dialog the adapter holds at this moment, the one most recently shown.
		adapter.dialog.dismiss();
	}
}
