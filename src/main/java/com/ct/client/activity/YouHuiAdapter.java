/*
 * Lists activity.youHuiItems as simple_list_item_1 rows showing each BusinessItem's operaName, and
 * getItem returns the BusinessItem itself.
 */
package com.ct.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The offers, by name.
 */
class YouHuiAdapter extends BaseAdapter {
	final YouHuiActivity activity;

	YouHuiAdapter(YouHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows. The list is read on every call, so changes show after
		// notifyDataSetChanged.
		return activity.youHuiItems == null ? 0 : activity.youHuiItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.youHuiItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(activity,
				android.R.layout.simple_list_item_1, null);
		((TextView) view.findViewById(android.R.id.text1)).setText(((com.ct.client.data.model.BusinessItem) getItem(position)).operaName);
		return view;
	}
}
