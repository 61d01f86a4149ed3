/*
 * Renders each LocationItem into a simple_list_item_2 row. text1 joins the item's letter, name and
 * distance text, and text2 holds the address, followed in hall mode by a new line and the
 * telephone text. isHallMode is fixed at construction, so one adapter serves one kind of list.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct.client.map.LocationItem;

import java.util.List;

/**
 * 周边营业厅/WLAN热点列表: one row per place, lettered in list order, with its distance, address
 * and (for halls) telephone. The list is shown by reference, so notifyDataSetChanged shows changes.
 */
public class LocationListAdapter extends BaseAdapter {
	private final Context context;
	private final List<LocationItem> items;
	private final boolean isHallMode;

	public LocationListAdapter(Context context, List<LocationItem> items, boolean isHallMode) {
		this.context = context;
		this.items = items;
		this.isHallMode = isHallMode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with the parent and attachToRoot false takes layout params from the list
		// without adding the row to it. Recycled views are reused as they are, and both texts are
		// rewritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		LocationItem item = items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getLetter() + " " + item.name
				+ "  " + item.getDistanceText());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(isHallMode
				? item.getAddressText() + "\n" + item.getTelText() : item.getAddressText());
		return convertView;
	}
}
