/*
 * Shows a list of days, each row a bold date above a nested ListView of that day's details.
 * getView inflates or recycles the row, fills the date, stores the row's holder in the shared
 * holder field and then calls bindDayDetail. Subclasses implement bindDayDetail by giving the
 * nested list its own adapter and sizing it with adjustListHeight.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.selfservice2.model.BillDetailBigItem;

import java.util.List;

public abstract class BillDayBaseAdapter extends BaseAdapter {
	protected List<BillDetailBigItem> items;
	protected LayoutInflater inflater;
	/**
	 * Set by getView just before bindDayDetail runs, so subclasses read the current row's views
	 * from it; it only refers to the right row during that call.
	 */
	protected DayViewHolder holder;
	protected Context context;

	public BillDayBaseAdapter(Context context, List<BillDetailBigItem> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void setItems(List<BillDetailBigItem> items) {
		this.items = items;
		notifyDataSetChanged();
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
		holder = null;
		if (convertView == null) {
			holder = new DayViewHolder();

			// 获得container，再获得各个组件
			convertView = inflater.inflate(
					R.layout.itemlistview_billdetail_dayitems, null);

			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.detailList = (ListView) convertView
					.findViewById(R.id.lv_detail);
			convertView.setTag(holder);
		} else {
			holder = (DayViewHolder) convertView.getTag();
		}

		holder.date.setText(items.get(position).date);
		holder.date.getPaint().setFakeBoldText(true);
		// This call must come after holder is assigned above, because subclasses bind through the
		// holder field rather than a parameter.
		bindDayDetail(position);

		return convertView;
	}

	protected abstract void bindDayDetail(int position);
	
	// 动态调列表高度，每项按50dp计算
	protected void adjustListHeight(ListView listView) {
		// With no adapter set, the height is left untouched, so callers set the adapter before
		// calling this.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = DensityUtil.dip2px(context, 50.0F) * listAdapter.getCount();

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Every nested row counts as dip2px(50) px whatever its content; e.g. with dip2px
			// giving 100, three rows and a 2 px divider yield 300 + 2 × 2 = 304 px.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}
	
	protected class DayViewHolder {
		TextView date;
		public ListView detailList;
	}
	
}
