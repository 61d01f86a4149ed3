/*
 * Shows product names as list rows, one text view per name, in array order.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

/**
 * One row per product name, in the order given.
 */
public class ProductListAdapter extends BaseListAdapter<String> {
	private final Context context;

	public ProductListAdapter(Context context, String[] names) {
		this.context = context;
		// A null array leaves the list empty instead of throwing.
		if (names != null) {
			items.addAll(Arrays.asList(names));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only if it is a TextView; a null or other view gets a new one.
		TextView nameView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		nameView.setText(getItem(position));
		return nameView;
	}
}
