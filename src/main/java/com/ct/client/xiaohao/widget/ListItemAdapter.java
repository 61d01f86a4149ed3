/*
 * Adapts a list of XhInfo items: getCount and getItem read the list, and getItemId returns the
 * position. getView inflates a fresh copy of the given layout for every call, ignores convertView
 * and binds no item data.
 */
package com.ct.client.xiaohao.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ct.client.xiaohao.model.XhInfo;

import java.util.List;

public class ListItemAdapter extends BaseAdapter{
	private List<? extends XhInfo> items;
	private int layoutRes;
	private LayoutInflater inflater;
	
	public ListItemAdapter(Context context,List<? extends XhInfo> contacts, int resource, String[] names, int[] ids) {
		this.items = contacts;
		this.layoutRes = resource;
		this.items = contacts;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The list is held by reference, so later changes to it show in the count after
		// notifyDataSetChanged.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = this.inflater.inflate(this.layoutRes, null);
		return layout;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
