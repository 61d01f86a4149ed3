/*
 * Forwards list item clicks to the clicked row itself, which handles the click.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.xiaohao.message.MessageListItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
	private final ComposeMessageActivity activity;
	ItemClickListener(ComposeMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null row view is ignored; any other view is cast to MessageListItem, so every row in
		// this list must be of that type.
		if (view != null) {
			MessageListItem item = (MessageListItem) view;
			item.handleClick();
		}
	}
}
