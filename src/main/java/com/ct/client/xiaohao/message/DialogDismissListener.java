/*
 * Dialog button handler whose only action is to dismiss the dialog whose button was clicked.
 */
package com.ct.client.xiaohao.message;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final MessageListItem item;

	DialogDismissListener(MessageListItem listitem) {
		item = listitem;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
