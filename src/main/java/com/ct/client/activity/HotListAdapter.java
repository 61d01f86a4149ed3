/*
 * Adapter over the hot list's data source items; each row shows the app name with a star drawable
 * at its end and the app title below.
 */
package com.ct.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct.client.data.model.AppInfo;

/**
 * One row per app: name, and its rating as a full or empty star.
 */
class HotListAdapter extends BaseAdapter {
	final HotList activity;

	HotListAdapter(HotList activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Goes through activity.dataSource on every call, so a replaced source or grown item list
		// shows after a notify.
		return activity.dataSource.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.dataSource.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(activity,
				android.R.layout.simple_list_item_2, null);
		AppInfo app = (AppInfo) getItem(position);
		TextView name = (TextView) view.findViewById(android.R.id.text1);
		name.setText(app.name);
		// A missing or non-numeric rating fails to parse and stays 0, so "4.5" gets the full star
		// while "" or null gets the empty one.
		float rating = 0;
		try {
			rating = Float.parseFloat(app.rating);
		} catch (Exception e) {
		}
		name.setCompoundDrawablesWithIntrinsicBounds(null, null,
				rating > 0 ? activity.fullRating : activity.nullRating, null);
		((TextView) view.findViewById(android.R.id.text2)).setText(app.title);
		return view;
	}
}
