/*
 * List adapter for saved addresses, each row a map holding phone, name, flag and address parts. A
 * row shows a radio button and a background marking it selected or not. Selection lives in
 * checkedStates, keyed by position text; the check and row click listeners clear it, set one row
 * and request a redraw. Until a listener clears defaultSelected, row 0 is drawn as selected.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ct.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseAdapter {

	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	private LayoutInflater inflater;

	/**
	 * Per-row checked flag keyed by the row position as text; a row with no entry reads as
	 * unchecked.
	 */
	HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();

	boolean defaultSelected = true;

	/**
	 * Row last picked by a listener; starts at 0, matching the default highlight of the first row.
	 */
	int selectedPosition = 0;

	public AddressAdapter(Context context, List<Map<String, Object>> items) {
		super();
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_myaddress,
					null);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.defaultView = (TextView) convertView
					.findViewById(R.id.tv_default);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ll_myaddress);
			convertView.setTag(holder);

		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		holder.radioButton = (RadioButton) convertView
				.findViewById(R.id.rb_myaddress);

		// A flag of "1" shows the default label; any other value hides it while it keeps its
		// space.
		if ("1".equals(items.get(position).get("flag").toString())) {
			holder.defaultView.setVisibility(View.VISIBLE);
		} else {
			holder.defaultView.setVisibility(View.INVISIBLE);
		}

		Map<String, Object> item = items.get(position);
		holder.numberView.setText(item.get("CusMobile").toString());
		holder.nameView.setText(item.get("username").toString());

		// The shown address joins province, city, countryname and street fields with no separator.
		String address = item.get("provincename").toString()
				+ item.get("cityname").toString()
				+ item.get("countryname").toString()
				+ item.get("address").toString();
		holder.addressView.setText(address);

		// Listeners are bound anew on each draw, so a recycled view reports the position it now
		// shows.
		holder.radioButton.setOnClickListener(new AddressCheckListener(this,
				position, holder.radioButton));

		holder.layout.setOnClickListener(new AddressItemClickListener(this,
				position));

		boolean res = false;
		// A missing entry is stored as false, so every drawn row has a key the listeners can
		// reset.
		if (checkedStates.get(String.valueOf(position)) == null
				|| checkedStates.get(String.valueOf(position)) == false) {
			checkedStates.put(String.valueOf(position), false);
			res = false;
		} else
			res = true;
		holder.radioButton.setChecked(res);
		if (res) {
			holder.layout.setBackgroundResource(R.drawable.address_tx_yes);
		} else {
			holder.layout.setBackgroundResource(R.drawable.address_tx_no);
		}
		// While defaultSelected is true, row 0 is forced checked regardless of its stored flag.
		if (position == 0 && defaultSelected) {
			holder.radioButton.setChecked(true);
			holder.layout.setBackgroundResource(R.drawable.address_tx_yes);
		}
		return convertView;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setDefaultSelected(boolean selected) {
		this.defaultSelected = selected;
	}

	class AddressViewHolder {
		public TextView numberView;
		public TextView nameView;
		public TextView defaultView;
		public TextView addressView;
		LinearLayout layout;
		RadioButton radioButton;
	}
}
