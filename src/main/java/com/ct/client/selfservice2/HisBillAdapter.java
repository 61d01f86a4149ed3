/*
 * Binds one row per JfyHisBillDataItem. Each row shows the item's display name and a stack of
 * ChargeInfoView children, one per charge info entry. The connector line image is hidden on the
 * last row only. The holder field is shared and reassigned on each getView call, and rows are
 * disabled through isEnabled.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.communication.response.model.JfyHisBillDataChargeInfoItem;
import com.ct.client.communication.response.model.JfyHisBillDataItem;

import java.util.List;

public class HisBillAdapter extends BaseAdapter {
	private Context context;
	private HisBillHolder holder;
	private List<JfyHisBillDataItem> items;   //日期与费用的list 集合
	private LayoutInflater inflater;
	
	public HisBillAdapter(Context context, List<JfyHisBillDataItem> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * No row can be clicked or selected, whatever its position.
	 */
	public boolean isEnabled(int position) {
		return false;
	}
	
	/* (非 Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (非 Javadoc)  item 是每个大的日期项，需要加载“各个小的费用列表”
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		
		// A new row has its three views looked up once and stored in the tag. A recycled row
		// reuses the stored holder.
		if(convertView == null) {
			holder = new HisBillHolder();
			convertView = inflater.inflate(R.layout.item_listview_hisbill, null);
			holder.chargeNameView = (TextView) convertView.findViewById(R.id.tv_charge_name);
			holder.childLayout = (LinearLayout) convertView.findViewById(R.id.ll_child_item);
			holder.lineView = (ImageView) convertView.findViewById(R.id.iv_line_cirecle);  //最后一项不显示
			
			convertView.setTag(holder);
		} else {
			holder = (HisBillHolder) convertView.getTag();
		}
		
		JfyHisBillDataItem item = items.get(position); //获取每一个  日期项
		holder.chargeNameView.setText(item.getChargeDisname());
	
		// A recycled row still holds the previous position's children. Without this call the rows
		// would pile up across binds.
		holder.childLayout.removeAllViews();   //清除多余的子项
		//holder.childLayout  LinearLayout 需要添加多个 账单详情
		for(JfyHisBillDataChargeInfoItem itemChild : item.getChargeInfo()) {  //每个小的费用项
			// A fresh ChargeInfoView is built for each entry on every bind. Child views are never
			// reused.
			ChargeInfoView chargeView = new ChargeInfoView(context, itemChild);
			holder.childLayout.addView(chargeView);
		}
		
		// With 3 items, only position 2 hides the line. The else branch restores VISIBLE because a
		// recycled row may have been the last row before.
		if(position == items.size() - 1) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	private class HisBillHolder {
		TextView chargeNameView;
		ImageView lineView;
		LinearLayout childLayout;
	}
}
