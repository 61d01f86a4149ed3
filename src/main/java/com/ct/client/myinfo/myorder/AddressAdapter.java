/*
 * Binds a list of address maps to selectable rows that show name, mobile, full address and a
 * default label, and tracks one selected row. Selection state lives in checkedMap, keyed by row
 * position as a string. The two click listeners rewrite checkedMap and then call
 * notifyDataSetChanged, so every visible row rebinds. Until either listener clears showDefault,
 * row 0 is drawn as selected; selectedPosition starts at 0 and is updated by the listeners.
 */
package com.ct.client.myinfo.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentarel.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseAdapter
{

	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private LayoutInflater inflater;
	
	/**
	 * Holds only positions that getView has bound at least once, because an unbound row gets its
	 * false entry there; the listeners' reset loops touch just these keys.
	 */
	HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();
	boolean showDefault = true;
	int selectedPosition = 0;

	public AddressAdapter(Context context, List<Map<String, Object>> addlist)
	{
		items = addlist;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		AddressViewHolder holder;
		if (convertView == null)
		{
			holder = new AddressViewHolder();

			convertView = inflater.inflate(R.layout.item_listview_myaddress, null);

			holder.mobileView = (TextView) convertView.findViewById(R.id.tv_number);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.defaultView = (TextView) convertView.findViewById(R.id.tv_default);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_myaddress);

			convertView.setTag(holder);
		}
		else
			holder = (AddressViewHolder) convertView.getTag();

		// The radio button is looked up on every bind rather than cached when the holder is made,
		// so the holder field is overwritten each time.
		final RadioButton rBtn = (RadioButton) convertView.findViewById(R.id.rb_myaddress);
		holder.radioButton = rBtn;

		// Rows whose flag is "1" show the default label; a map without flag throws
		// NullPointerException on toString.
		if ("1".equals(items.get(position).get("flag").toString()))
			holder.defaultView.setVisibility(View.VISIBLE);
		else
			holder.defaultView.setVisibility(View.INVISIBLE);

		Map<String, Object> map = items.get(position);
		String mobile = map.get("CusMobile").toString();
		holder.mobileView.setText(mobile);
		String name = map.get("username").toString();
		holder.nameView.setText(name);
		holder.addressView.setText(map.get("provincename").toString() + map.get("cityname").toString() + map.get("countryname").toString() + map.get("address").toString());

		// New listeners are attached on every bind, so a recycled row always reports its current
		// position, not the one it was first created for.
		holder.radioButton.setOnClickListener(new AddressRadioClickListener(this, position, rBtn));
		holder.layout.setOnClickListener(new AddressItemClickListener(this, position));

		boolean check;
		if (checkedMap.get(String.valueOf(position)) == null || !checkedMap.get(String.valueOf(position)))
		{
			check = false;
			checkedMap.put(String.valueOf(position), false);
		}
		else
			check = true;

		holder.radioButton.setChecked(check);

		if (check)
			holder.layout.setBackgroundResource(R.drawable.address_tx_yes);
		else
			holder.layout.setBackgroundResource(R.drawable.address_tx_no);

		// Overrides the saved state: while showDefault is true, row 0 looks selected even if
		// checkedMap holds false, as on first display before any tap.
		if (position == 0 && showDefault)
		{
			holder.radioButton.setChecked(true);
			holder.layout.setBackgroundResource(R.drawable.address_tx_yes);
		}

		return convertView;
	}

	class AddressViewHolder
	{
		// 收货人姓名
		public TextView nameView;
		// 手机号
		public TextView mobileView;
		// 默认地址标记
		public TextView defaultView;
		// 地址
		public TextView addressView;

		RadioButton radioButton;
		LinearLayout layout;

	}

	public int getSelectedPosition()
	{
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition)
	{
		this.selectedPosition = selectedPosition;
	}

	public void setShowDefault(boolean value)
	{
		showDefault = value;
	}
}
