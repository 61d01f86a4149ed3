/*
 * Backs the home grid with one TextView per entry of the activity's menuTitles, pairing each title
 * with the icon resource at the same index in iconResIds. open maps a tapped position onto
 * menuDto's entries and hands that entry's package name and URL to MainActivity.openApp.
 */
package com.ct.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct.client.data.model.MenuDto;

/**
 * The home screen's app grid: icon and title of each app.
 */
class MainMenuAdapter extends BaseAdapter {
	final MainActivity activity;

	MainMenuAdapter(MainActivity activity) {
		this.activity = activity;
	}

	/** Opens the app at the position when the menu data names it. */
	static void open(MainActivity activity, int position) {
		// A null menuDto, or a position past the end of its items, does nothing, so a tap on a
		// cell with no matching entry is ignored.
		if (activity.menuDto != null && position < activity.menuDto.items.size()) {
			MenuDto.Entry entry = activity.menuDto.items.get(position);
			MainActivity.openApp(activity, entry.packageName, entry.url);
		}
	}

	@Override
	public int getCount() {
		return activity.menuTitles.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.menuTitles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because every view this adapter creates is a TextView.
		TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
		view.setText(activity.menuTitles[position]);
		view.setGravity(android.view.Gravity.CENTER);
		view.setCompoundDrawablesWithIntrinsicBounds(0, activity.iconResIds[position], 0, 0);
		return view;
	}
}
