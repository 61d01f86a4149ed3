/*
 * List adapter showing residential communities with an icon, name, address and a line saying
 * whether fibre or ADSL broadband can be installed there. Rows reuse inflated views through a
 * holder kept in the view tag, and each row's icon is picked from a supplied list by its position.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.BroadbandInfo;

import java.util.List;

public class BroadbandAdapter extends BaseAdapter {

	private Context context;

	private List<BroadbandInfo> broadbands;

	/**
	 * Icon resource ids picked by position modulo 10, so indices 0 to 9 are read once there are
	 * ten or more rows.
	 */
	private List<Integer> icons;

	private LayoutInflater inflater;

	public BroadbandAdapter(Context context, List<BroadbandInfo> broadbands,
			List<Integer> icons) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.broadbands = broadbands;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return broadbands.size();
	}

	@Override
	public Object getItem(int position) {
		return broadbands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BroadbandViewHolder holder;
		if (convertView == null) {
			holder = new BroadbandViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_broadband,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_residential_name);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_residential_address);
			holder.broadbandView = (TextView) convertView
					.findViewById(R.id.tv_residential_broadband);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.residential_img);
			convertView.setTag(holder);
		} else {
			holder = (BroadbandViewHolder) convertView.getTag();
		}
		Logger.debug("1111", ""+position);
		// E.g. row 13 uses icons.get(3), so every tenth row repeats an icon.
		holder.iconView.setImageResource(icons.get(position%10));
		holder.nameView.setText(this.broadbands.get(position)
				.ComName);
		holder.addressView.setText(this.broadbands.get(position)
				.ComAddress);
		// FibreFlag is trimmed before comparing, so " 1 " also counts as fibre; any other value
		// shows the ADSL text.
		if (this.broadbands.get(position).FibreFlag.toString()
				.trim().equals("1")) {
			// Both branches use the same golden-yellow colour and differ only in the broadband
			// type named.
			holder.broadbandView.setText("此小区可安装星河通讯光纤宽带");
			holder.broadbandView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
		} else {
			holder.broadbandView.setText("此小区可安装星河通讯ADSL宽带");
			holder.broadbandView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
		}
		return convertView;
	}
	
	class BroadbandViewHolder {
		TextView nameView;
		TextView addressView;
		TextView broadbandView;

		ImageView iconView;
	}
}
