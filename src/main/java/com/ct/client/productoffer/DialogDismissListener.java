/*
 * Cancel callback for the order confirmation dialog: it dismisses the adapter's dialog field,
 * which holds the dialog most recently built by showConfirmDialog.
 */
package com.ct.client.productoffer;

import com.ct.client.widget.DismissCallback;

import com.ct.client.widget.MessageDialog;

/**
 * listener for dismiss dialog
 */
class DialogDismissListener implements DismissCallback
{
	final ProductOfferAdapter2 adapter;
	
	DialogDismissListener(ProductOfferAdapter2 adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClose()
	{
		adapter.dialog.dismiss();
	}
}
