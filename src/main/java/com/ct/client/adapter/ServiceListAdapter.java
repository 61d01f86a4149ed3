/*
 * List adapter showing recharge menu items, each as an icon and a title taken from the item's
 * iconRes and title fields. A view is inflated only when no recycled view is given, but the icon
 * and title views are looked up again on every call.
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
import com.ct.client.recharge.RechargeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends BaseAdapter{

	private Context context;
	
	private LayoutInflater inflater;
	
	private List<RechargeMenuItem> services = new ArrayList<RechargeMenuItem>();
	
	public ServiceListAdapter(Context context, List<RechargeMenuItem> services) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.services = services;
	}
	
	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the menu item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.services_added_list_item, null);
		}
		
		TextView titleView = (TextView) convertView.findViewById(R.id.service_name);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.service_pic);
		// iconRes must be a drawable resource id; it is loaded through the context's resources
		// each time the row is drawn.
		iconView.setImageDrawable(context.getResources().getDrawable(services.get(position).iconRes));
		titleView.setText(services.get(position).title);
		return convertView;
	}

}
