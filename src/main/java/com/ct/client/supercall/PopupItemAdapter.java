/*
 * Adapts a list of PopupMenuItems to dropdown rows. Each row is inflated once and reused through a
 * ViewHolder kept as the view's tag. Binding sets the title, then either shows the item's icon
 * with the layout's own label gravity, or hides the icon and centres the label.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;

import java.util.List;

/**
 * Lists PopupMenuItems in a dropdown. A null list shows as empty.
 */
public class PopupItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String currentTitle;
	private List<PopupMenuItem> items;

	public PopupItemAdapter(Context context, List<PopupMenuItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the dropdown has nothing to bind.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a row slot, not a particular item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myspinner_dropdown_items,
					null);
			holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.text1);
			holder.icon = (ImageView) convertView.findViewById(R.id.leftImg);
			// Keeps the gravity from the layout so that a reused row, centred earlier for an
			// icon-less item, gets it back when it shows an icon.
			holder.labelGravity = holder.label.getGravity();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		currentTitle = items.get(position).getTitle();
		holder.label.setText(currentTitle);

		Integer icon = items.get(position).getIconRes();
		if (icon != null) {
			holder.icon.setImageResource(items.get(position).getIconRes());
			holder.label.setGravity(holder.labelGravity);
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			// With the icon gone, the centred label spans the row alone.
			holder.label.setGravity(Gravity.CENTER);
			holder.icon.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class ViewHolder {
		TextView label;
		ImageView icon;
		int labelGravity;
	}
}
