/*
 * Adapter for TypeListActivity's business list: each entry of list is drawn as one simple text row
 * showing the BusinessItem's operaName. setList swaps in a new list and refreshes the view.
 */
package com.ct.client.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.data.model.BusinessItem;

import java.util.ArrayList;

/**
 * The rows of a business list, by operation name.
 */
class BusinessListAdapter extends BaseAdapter {
	final Activity context;
	final TypeListActivity activity;
	final ListView listView;
	/**
	 * Starts empty rather than null, so getCount works before the first setList call.
	 */
	ArrayList list = new ArrayList();

	BusinessListAdapter(Activity context, TypeListActivity activity, ListView listView) {
		this.context = context;
		this.activity = activity;
		this.listView = listView;
	}

	final void setList(ArrayList list) {
		this.list = list;
		// notifyDataSetChanged makes the attached list redraw with the new rows; replacing the
		// field alone would leave the old rows on screen.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(context,
				android.R.layout.simple_list_item_1, null);
		((TextView) view.findViewById(android.R.id.text1)).setText(((BusinessItem) getItem(position)).operaName);
		return view;
	}
}
