/*
 * Backs NodeInfoActivity's result list with its names strings, one plain text row each.
 */
package com.ct.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The names of the halls or hotspots found.
 */
class BranchAdapter extends BaseAdapter {
	final NodeInfoActivity activity;

	BranchAdapter(NodeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null names list counts as empty, so the list shows no rows until names is set.
		return activity.names == null ? 0 : activity.names.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(activity,
				android.R.layout.simple_list_item_1, null);
		((TextView) view.findViewById(android.R.id.text1)).setText((String) getItem(position));
		return view;
	}
}
