/*
 * Binds WZ3GActivity's parallel arrays into simple_list_item_2 rows: titles and icons fill text1,
 * and descriptions fill text2.
 */
package com.ct.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row per entry of WZ3GActivity.titles, with its icon and description.
 */
class WZ3GListAdapter extends BaseAdapter {
	final WZ3GActivity activity;

	WZ3GListAdapter(WZ3GActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Counting only the shorter of titles and icons keeps getView inside both arrays. With 5
		// titles and 4 icons, 4 rows show.
		return Math.min(activity.titles.length, activity.icons.length);
	}

	@Override
	public Object getItem(int position) {
		return activity.titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(activity,
				android.R.layout.simple_list_item_2, null);
		TextView title = (TextView) view.findViewById(android.R.id.text1);
		title.setText(activity.titles[position]);
		title.setCompoundDrawablesWithIntrinsicBounds(activity.icons[position], 0, 0, 0);
		// descriptions may be shorter than the row count, and rows past its end leave text2 as the
		// view already had it.
		if (position < activity.descriptions.length) {
			((TextView) view.findViewById(android.R.id.text2)).setText(activity.descriptions[position]);
		}
		return view;
	}
}
