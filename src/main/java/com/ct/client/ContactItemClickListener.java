/*
 * Handles a tap on a contact row. It marks the row selected, reads the row's number and name, and
 * returns them to the caller as the activity result, using listType as the result code, then
 * closes the activity.
 */
package com.ct.client;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.adapter.ContactAdapter;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final ContactActivity activity;

	ContactItemClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.contactAdapter.selectPosition(position);
		// The row view's tag must be the adapter's ViewHolder, because the number and name are
		// read from its text views and trimmed.
		ContactAdapter.ViewHolder holder = (ContactAdapter.ViewHolder) view.getTag();
		holder.checkBox.toggle();
		activity.lastQuery = holder.numberView.getText().toString().trim();
		activity.lastFilter = holder.nameView.getText().toString().trim();
		Intent data = new Intent();
		// lastQuery and lastFilter are replaced by the tapped number and name.
		data.putExtra("phonenum", activity.normalizeNumber(activity.lastQuery));

		data.putExtra("name", activity.lastFilter);
		activity.setResult(activity.listType, data);
		activity.finish();
	}
}
