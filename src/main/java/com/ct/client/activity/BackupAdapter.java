/*
 * Backs BackupActivity's list with its items and draws each AppItem in the system multiple-choice
 * row. The check mark comes from AppItem.checked, which BackupItemClickListener toggles, not from
 * the ListView's own choice state.
 */
package com.ct.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.ct.client.data.model.AppItem;

/**
 * One checkable row per installed app: icon and name.
 */
class BackupAdapter extends BaseAdapter {
	final BackupActivity activity;

	BackupAdapter(BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null items list counts as empty.
		return activity.items == null ? 0 : activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(activity,
				android.R.layout.simple_list_item_multiple_choice, null);
		AppItem item = (AppItem) getItem(position);
		CheckedTextView text = (CheckedTextView) view.findViewById(android.R.id.text1);
		// The checked state is set from the model on every call, so a recycled row never keeps
		// another app's mark.
		text.setChecked(item.checked);
		text.setText(item.name);
		text.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
		return view;
	}
}
