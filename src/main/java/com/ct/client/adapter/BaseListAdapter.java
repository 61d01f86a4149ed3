/*
 * Holds rows in one list, uses the position as the row id, and calls notifyDataSetChanged after
 * every change so the attached view rebinds.
 */
package com.ct.client.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected List<T> items;

	public BaseListAdapter() {
		items = new ArrayList<T>();
	}

	public int getCount() {
		return this.items.size();
	}

	public T getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public void replaceAll(List<T> items){
		this.items.clear();
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	public void appendItems(List<T> items) {
		if (items != null) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later replaceAll or appendItems calls
	 * change that list; null is ignored.
	 */
	public void swapItems(List<T> items) {
		if (items != null) {
			this.items = items;
			notifyDataSetChanged();
		}
	}

}
