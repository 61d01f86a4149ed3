/*
 * Adapter over the screen's shared items list, drawing each AppInfo with the platform two-line row
 * layout.
 */
package com.ct.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct.client.data.model.AppInfo;

/**
 * One row per app: name and short title.
 */
class EAppsAdapter extends BaseAdapter {
	final EApps activity;

	EAppsAdapter(EApps activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the list live, so apps added by EAppsLoadTask show once the adapter is attached or
		// notified.
		return activity.items.size();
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
		// A recycled row is reused when given; every row uses the same layout, so both text views
		// are always present.
		View view = convertView != null ? convertView : View.inflate(activity,
				android.R.layout.simple_list_item_2, null);
		AppInfo app = (AppInfo) getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(app.name);
		((TextView) view.findViewById(android.R.id.text2)).setText(app.title);
		return view;
	}
}
