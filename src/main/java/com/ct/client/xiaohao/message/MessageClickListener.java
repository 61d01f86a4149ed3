/*
 * Click handler that sends the list item's handler a message with the given what code and the
 * message id boxed as a Long. It does nothing when the item has no handler.
 */
package com.ct.client.xiaohao.message;

import android.os.Message;
import android.view.View;

class MessageClickListener implements View.OnClickListener {
	final MessageListItem listItem;
	final int what;
	final MessageItem messageItem;

	MessageClickListener(MessageListItem listItem, int what, MessageItem messageItem) {
		this.listItem = listItem;
		this.what = what;
		this.messageItem = messageItem;
	}

	@Override
	public void onClick(View v) {
		if (listItem.handler != null) {
			Message msg = Message.obtain(listItem.handler, what);
			msg.obj = new Long(messageItem.messageId);
			msg.sendToTarget();
		}
	}
}
