/*
 * Cancel callback for a BaseDialog that dismisses the confirmDialog of the MyActivity given at
 * construction.
 */
package com.ct.client.common;

import com.ct.client.widget.BaseDialog;

/**
 * dialog取消按钮监听器
 * 
 */
class DialogDismissListener implements BaseDialog.BaseDialogCallback {

	final MyActivity activity;
	DialogDismissListener (MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		activity.confirmDialog.dismiss();
	}
}
