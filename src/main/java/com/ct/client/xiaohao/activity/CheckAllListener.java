/*
 * Toggles select-all for the message list from a button whose Boolean tag holds the pending
 * action: true selects every item and relabels the button to uncheck-all, false clears the
 * selection and relabels it to check-all.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;
import android.widget.Button;

import com.zentarel.client.R;

class CheckAllListener implements View.OnClickListener {
	private final ComposeMessageActivity activity;
	CheckAllListener(ComposeMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Button button = (Button) v;
		// The tag must already hold a Boolean before the first click, since it is unboxed here.
		Boolean tag = (Boolean) v.getTag();
		button.setTag(!tag);
		button.setText(tag ? activity.getString(R.string.uncheck_all) : activity.getString(R.string.check_all));
		if (tag) {
			activity.messageListAdapter.selectAll();
		}else {
			activity.messageListAdapter.clearSelection();
		}
	}
}
