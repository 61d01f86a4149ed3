/*
 * Closes the adapter's shared dialog when the user cancels it, by calling dismiss on the owner's
 * dialog field.
 */
package com.ct.client.selfservice.productoffer;

import com.ct.client.widget.BaseDialog;

class DismissCallback implements BaseDialog.BaseDialogCallback {
	final ProductOfferAddAdapter owner;
	DismissCallback(ProductOfferAddAdapter owner) {
		this.owner = owner;
	}
		@Override
		public void onCancel() {
			owner.dialog.dismiss();
		}
}
