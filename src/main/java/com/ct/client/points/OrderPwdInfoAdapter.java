/*
 * Binds a list of OrderPwdInfo rows to a ListView, inflating one row layout with four text fields
 * per entry. Row views are recycled through a ViewHolder stored as the view's tag, so findViewById
 * runs only when a new row is inflated. The adapter keeps the caller's list reference, so changes
 * to that list show after notifyDataSetChanged.
 */
package com.ct.client.points;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct.client.R;

import java.util.List;

public class OrderPwdInfoAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;

	List<OrderPwdInfo> items;
	private ViewHolder holder;

	public OrderPwdInfoAdapter(Context context, List<OrderPwdInfo> items) {
		this.context = context;
		this.items = items;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout params of the row's root from XML are
			// not applied.
			convertView = inflater.inflate(R.layout.item_listview_orderpwd_info,
					null);
			
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_order_name);
			holder.idText = (TextView) convertView.findViewById(R.id.tv_order_id);
			holder.pwdText = (TextView) convertView.findViewById(R.id.tv_order_pwd);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_order_time);
			
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// All four views are set on every bind, so a recycled row never keeps text from its
		// previous item.
		holder.nameText.setText(items.get(position).getOrderName());
		holder.idText.setText(items.get(position).getOrderId());
		holder.pwdText.setText(items.get(position).getOrderPwd());
		holder.timeText.setText(items.get(position).getOrderTime());

		return convertView;
		
	}

	class ViewHolder {
		
		TextView nameText;
		TextView idText;
		TextView pwdText;
		TextView timeText;
		
	}
}
