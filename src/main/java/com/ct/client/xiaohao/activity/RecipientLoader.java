/*
 * Background task that splits the xh_address intent extra on commas and appends one contact entry
 * per address to the shared xiaohao model's contact list. Each entry starts out as a plain number
 * and is upgraded when a matching user group is found in the local database.
 */
package com.ct.client.xiaohao.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;

import com.ct.client.common.MyApplication;
import com.ct.client.xiaohao.model.XhListItem;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

class RecipientLoader extends AsyncTask<String, Integer, Boolean> {
	private final ComposeMessageActivity activity;
	RecipientLoader(ComposeMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	protected Boolean doInBackground(String... params) {
		Intent data = activity.getIntent();
		String recipients = data.getStringExtra("xh_address");
		// The extra must be present; for example, "100,200" yields two entries in that order.
		String[] adds = recipients.split(",");
		for (int i = 0; i < adds.length; i++) {
			XhListItem item = new XhListItem(null, null, null);
			// Source type 2 marks an unmatched number. A matching group row switches it to 13 and
			// supplies the label from column 0 and the record id from column 1.
			item.sourceType = 2;
			item.label = adds[i];
			item.displayNumber = adds[i];
			Cursor cursor = XiaohaoDatabase.getInstance(activity.getApplicationContext()).searchUserGroups(adds[i]);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						item.label = cursor.getString(0);
						item.recordId = cursor.getString(1);
						item.displayNumber = adds[i];
						item.sourceType = 13;
					}
				}
				cursor.close();
			}
			MyApplication.xiaohaoModel.contacts.add(item);
		}
		return true;
	}

}
