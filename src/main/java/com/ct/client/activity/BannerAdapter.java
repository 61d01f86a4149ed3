/*
 * Feeds MainActivity's banner gallery with image views that cycle through the given icon resource
 * ids.
 */
package com.ct.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * An endless banner: position p shows icon p modulo the number of icons.
 */
class BannerAdapter extends BaseAdapter {
	final MainActivity activity;
	final int[] icons;

	BannerAdapter(MainActivity activity, int[] icons) {
		this.activity = activity;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// Reporting Integer.MAX_VALUE lets the gallery keep scrolling without reaching an end.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 4 icons, positions 0, 4 and 8 all map to icon 0, and position 5 maps to icon 1.
		return icons[position % icons.length];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView != null ? (ImageView) convertView : new ImageView(activity);
		view.setImageResource(icons[position % icons.length]);
		return view;
	}
}
