/*
 * Binds one call per row: an icon, the number, the time and the charge, all read from the item's
 * display map. The icon value is a drawable resource id, and it also picks the color of the charge
 * text.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.selfservice2.model.BillDetailItem;

import java.util.List;

public class BillDetailCallAdapter extends BaseAdapter {

	private List<BillDetailItem> items;
	protected LayoutInflater inflater;
	protected CallItemViewHolder holder;
	protected Context context;
	
	public BillDetailCallAdapter(Context context, List<BillDetailItem> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The field only carries the holder within this call; each row's lasting holder is the
		// view's tag, created once per inflated view.
		holder = null;
		if(convertView == null) {
			holder = new CallItemViewHolder();
			convertView = inflater.inflate(R.layout.itemlistview_billdetail_callitem, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.phoneNum = (TextView) convertView.findViewById(R.id.tv_phonenum);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.coast = (TextView) convertView.findViewById(R.id.tv_coast);
			convertView.setTag(holder);
		}
		else {
			holder = (CallItemViewHolder) convertView.getTag();
		}
		//设置图标
		int icon = Integer.valueOf(items.get(position).toDisplayMap().get("icon").toString());
		// Only ic_callout gets the first charge color below, and every other icon id gets the
		// second. Both branches set a color, so a recycled row never keeps the previous row's
		// color.
		holder.icon.setBackgroundResource(icon);
		//设置电话号码
		holder.phoneNum.setText(items.get(position).toDisplayMap().get("phonenum").toString());
		//设置时间
		holder.time.setText(items.get(position).toDisplayMap().get("time").toString());
		//设置通话费
		holder.coast.setText(items.get(position).toDisplayMap().get("coast").toString());
		//主叫：绿 被叫：橙
		if(icon == R.drawable.ic_callout)
			holder.coast.setTextColor(0xFF75C63E);
		else
			holder.coast.setTextColor(0xFFF6B151);
		return convertView;
	}
	
	/**
	 * Caches the four child views of an inflated row, so recycled rows skip findViewById.
	 */
	class CallItemViewHolder {
		ImageView icon;
		TextView phoneNum;
		TextView time;
		TextView coast;
	}
	
}
