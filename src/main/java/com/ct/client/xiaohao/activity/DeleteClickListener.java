/*
 * Turns the message list's current selection into content URIs and asks the compose activity to
 * confirm a batch delete of them.
 */
package com.ct.client.xiaohao.activity;

import android.net.Uri;
import android.view.View;

import com.ct.client.xiaohao.model.XiaohaoContract;

import java.util.HashSet;
import java.util.Set;

class DeleteClickListener implements View.OnClickListener {
	private final ComposeMessageActivity activity;
	DeleteClickListener(ComposeMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Set<Long> ids = activity.messageListAdapter.getSelectedIds();
		Set<Uri> uris = new HashSet<Uri>();
		for (long id : ids) {
			// Negative ids are skipped, so for selected ids {3, -1} only one URI is built:
			// CONTENT_URI3 with "3" appended.
			if (id >= 0) {
				Uri uri = Uri.withAppendedPath(XiaohaoContract.TextTable.CONTENT_URI3, id + "");
				uris.add(uri);
			}
		}
		// MessageSelection is an inner class of the activity, so it is created through the
		// activity instance.
		ComposeMessageActivity.MessageSelection m = activity.new MessageSelection(uris, true);
		activity.showBatchDeleteDialog(m);
	}
}
