/*
 * Shows WapList's items, read from the activity on each call, as simple_list_item_1 rows whose
 * text is each MenuDto.Entry's title. getItem returns the entry itself, not a string.
 */
package com.ct.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The WAP sites of the list, by title.
 */
class WapListAdapter extends BaseAdapter {
	final WapList activity;

	WapListAdapter(WapList activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null items list counts as zero rows, so the list draws nothing until items exists.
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
				android.R.layout.simple_list_item_1, null);
		((TextView) view.findViewById(android.R.id.text1)).setText(((com.ct.client.data.model.MenuDto.Entry) getItem(position)).title);
		return view;
	}
}
