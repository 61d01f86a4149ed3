/*
 * No-op button handler for the unsubscribe confirmation dialog; an AlertDialog dismisses itself on
 * a button press, so this button only closes the dialog.
 */
package com.ct.client.selfservice.productoffer;

import android.content.DialogInterface;

class UnsubscribeCancelListener implements DialogInterface.OnClickListener {
	final UnsubscribeClickListener parent;
	
	UnsubscribeCancelListener(UnsubscribeClickListener adapter) {
		this.parent = adapter;
	}
	
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
