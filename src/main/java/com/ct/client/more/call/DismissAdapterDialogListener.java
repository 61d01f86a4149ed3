/*
 * Back-press callback for ServiceListAdapter's dialog. It dismisses whichever dialog the adapter
 * currently holds in its dialog field.
 */
package com.ct.client.more.call;

import com.ct.client.widget.BaseDialog;

class DismissAdapterDialogListener implements BaseDialog.BaseDialogCallback {
	final ServiceListAdapter adapter;

	DismissAdapterDialogListener(ServiceListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCancel() {
		this.adapter.dialog.dismiss();
	}
}
