/*
 * Backs RestoreActivity's list with its apps list and draws each AppItem's name and icon into a
 * one-line system row.
 */
package com.ct.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct.client.data.model.AppItem;

/**
 * One row per backed-up package: icon and name.
 */
class AppListAdapter extends BaseAdapter {
	final RestoreActivity activity;

	AppListAdapter(RestoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null apps list counts as empty, so the adapter can be attached before apps is filled.
		return activity.apps == null ? 0 : activity.apps.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(activity,
				android.R.layout.simple_list_item_1, null);
		AppItem item = (AppItem) getItem(position);
		TextView text = (TextView) view.findViewById(android.R.id.text1);
		text.setText(item.name);
		// The icon is placed left of the name; text and icon are both reset on each call, so a
		// recycled row shows the right app.
		text.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
		return view;
	}
}
