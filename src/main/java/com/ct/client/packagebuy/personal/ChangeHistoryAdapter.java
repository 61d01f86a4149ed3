/*
 * Binds each change-history record to one row, showing voice minutes, SMS count, formatted data
 * flow, package name, change time, a fixed price text and a status label. Rows are recycled
 * through a view holder kept in the view's tag. The list is shared by reference, so the owning
 * screen can append to it and call notifyDataSetChanged to refresh the rows.
 */
package com.ct.client.packagebuy.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.communication.response.model.ChangeHisItem;

import java.util.ArrayList;
import java.util.List;

public class ChangeHistoryAdapter extends BaseAdapter
{

	private Context context;
	private List<ChangeHisItem> items = new ArrayList<ChangeHisItem>();
	private LayoutInflater inflater;

	public ChangeHistoryAdapter(Context context, List<ChangeHisItem> items)
	{

		this.context = context;
		// Assignment shares the caller's list rather than copying it, so the initial empty list is
		// discarded and later appends by the caller show up here.
		this.items = items;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		ItemViewHolder holder;
		// A fresh row is inflated only when there is no recycled view; recycled rows reuse the
		// holder and skip the findViewById lookups.
		if (convertView == null)
		{
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.itemlist_my_changehistory, null);

			holder.contactText = (TextView) convertView.findViewById(R.id.phone_contact);
			holder.msgText = (TextView) convertView.findViewById(R.id.phone_msg);
			holder.threeGText = (TextView) convertView.findViewById(R.id.phone_3g);
			holder.comboNameText = (TextView) convertView.findViewById(R.id.tv_combo_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.changeTimeText = (TextView) convertView.findViewById(R.id.tv_change_time);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			
			// The holder stored in the tag is what the else branch reads back for recycled rows.
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder) convertView.getTag();
		}
		holder.contactText.setText(items.get(position).Voice.toString()+"分钟");
		holder.msgText.setText(items.get(position).Sms.toString()+"条");
		String FlowStr = "";
		try
		{
			// Flow is read as text and parsed to a double; a non-numeric or null value throws, the
			// exception is caught and the cell shows an empty string.
			FlowStr = DensityUtil.formatFlow(Double.parseDouble(items.get(position).Flow.toString()),true,2);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		holder.threeGText.setText(FlowStr);
		holder.comboNameText.setText(items.get(position).ComboName.toString());
		holder.priceText.setText("123.4"+"元");
		holder.changeTimeText.setText(items.get(position).OpTime.toString());
		// The status is trimmed before comparison, so " 2 " still counts as "2"; any value other
		// than "1" or "2", including empty, gets the failure label.
		if(items.get(position).Status.toString().trim().equals("1")){
			holder.statusText.setText("受理中");
		}else if(items.get(position).Status.toString().trim().equals("2")){
			holder.statusText.setText("已生效");
		}else{
			holder.statusText.setText("办理失败");
		}


		return convertView;
	}

	class ItemViewHolder
	{
		public TextView contactText;
		public TextView msgText;
		public TextView threeGText;
		public TextView comboNameText;
		public TextView priceText;
		public TextView changeTimeText;
		public TextView statusText;
	}
	
}
