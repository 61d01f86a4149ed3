/*
 * Adapts a fixed list of prebuilt views for an AdapterView. In infinite mode it reports
 * Integer.MAX_VALUE items and wraps each position back into the list by modulo, so scrolling
 * appears endless.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class CircleItemAdapter extends BaseAdapter {
	private Context context;
	public List<View> items;
	private int itemCount = 0;
	private boolean infinite = false;

	public CircleItemAdapter(Context context, List<View> items, boolean infinite) {
		this.context = context;
		// itemCount is captured once here and used by every wrap below. The list must be non-empty
		// before any position is wrapped.
		this.itemCount = items.size();
		this.items = items;
		this.infinite = infinite;
	}

	@Override
	public int getCount() {
		if (items != null) {
			if (infinite) {
				return Integer.MAX_VALUE;
			}
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (position >= itemCount) {
			// With 3 items, position 7 maps to 7 % 3 = 1.
			position = position % itemCount;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		if (position >= itemCount) {
			position = position % itemCount;
		}
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and the stored view is returned, so positions with the same
		// remainder share one View instance.
		if (position >= itemCount) {
			position = position % itemCount;
		}
		return items.get(position);
	}

}
