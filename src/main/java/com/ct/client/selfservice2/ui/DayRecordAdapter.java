/*
 * Shows payment records grouped by day along a timeline; each row has a bold day label ending in
 * 日, a point, a left timeline image and a nested ListView of that day's payments. getView builds a
 * SimpleAdapter for the day through buildRecordMaps. adjustListHeight then measures every nested
 * row to size the list and stores the first row's measured height in itemHeight. That height sets
 * the date and point heights and the first day's timeline offset, and it carries over to rows
 * bound later.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.selfservice2.model.BillDetailDay;
import com.ct.client.selfservice2.model.BillDetailRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DayRecordAdapter extends BaseAdapter {

	/**
	 * Starts at dip2px(30) and is replaced by the measured height of the first nested row each
	 * time a day with records is sized.
	 */
	private int itemHeight = 0;
	/**
	 * Fixed at dip2px(30); only the first day's timeline offset reads it.
	 */
	private int topPadding = 0;
	protected Context context;
	protected List<BillDetailDay> records;
	protected LayoutInflater inflater;
	protected DayRecordViewHolder holder;

	public DayRecordAdapter(Context context, List<BillDetailDay> records) {
		this.context = context;
		this.records = records;
		inflater = LayoutInflater.from(context);
		itemHeight = DensityUtil.dip2px(context, 30);
                topPadding = DensityUtil.dip2px(context, 30);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new DayRecordViewHolder();

			// 获得container，再获得各个组件
			convertView = inflater.inflate(
					R.layout.itemlistview_payrecord_dayitem, null);

			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.recordList = (ListView) convertView
					.findViewById(R.id.lv_dayrecord);
			holder.timelineLeft = (ImageView) convertView
					.findViewById(R.id.iv_left_timeline);
			holder.point = (ImageView) convertView.findViewById(R.id.iv_point);
			convertView.setTag(holder);

		} else {
			holder = (DayRecordViewHolder) convertView.getTag();
		}

		// 设置列表项数据
		holder.date.setText(records.get(position).day + "日");
		holder.date.getPaint().setFakeBoldText(true);
		// The keys time, fee and paytype must match those put by buildRecordMaps; each key fills
		// the view id at the same array index.
		SimpleAdapter simpleAdapter = new SimpleAdapter(context,
				buildRecordMaps(records.get(position).records),
				R.layout.itemlistview_payrecord_item, new String[] { "time",
						"fee", "paytype" }, new int[] { R.id.tv_time,
						R.id.tv_fee, R.id.tv_paytype });

	  holder.recordList.setAdapter(simpleAdapter);		
	  // This must run before the timeline and height code below, because it refreshes itemHeight,
	  // which that code reads.
	  adjustListHeight(holder.recordList);	

		// 调整左侧time line
		if (position == 0) {
			// Only the first day gets this offset: the top padding plus half an item height. With
			// 60 px for both, that is 60 + 60/2 = 90 px.
			int paddingTop = topPadding + itemHeight / 2;
			holder.timelineLeft.setPadding(0, paddingTop, 0, 0);
		} else {
			// Other positions reset the padding, because a recycled view may have been position 0
			// before.
			holder.timelineLeft.setPadding(0, 0, 0, 0);
		}
		// E.g. if the first nested row measured 84 px, the date label and point are both set to 84
		// px here, matching that row.
		ViewGroup.LayoutParams layoutParams = holder.date.getLayoutParams();
		layoutParams.height = itemHeight;
	   	holder.date.setLayoutParams(layoutParams);
		ViewGroup.LayoutParams layoutParams2 = holder.point.getLayoutParams();
		layoutParams2.height = itemHeight;
		holder.point.setLayoutParams(layoutParams2);

		return convertView;
	}

	protected List<Map<String, Object>> buildRecordMaps(
			List<BillDetailRecord> records) {
		// Builds one map per record, in list order; an empty list gives an empty adapter.
		List<Map<String, Object>> rlt = new ArrayList<Map<String, Object>>();
		for (BillDetailRecord itm : records) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("time", itm.time);
			// The amount is prefixed with ￥ and shown as given, with no number formatting.
			map.put("fee", "￥" + itm.amount);
			map.put("paytype", itm.payMethod);
			rlt.add(map);
		}
		return rlt;
	}

	// 动态调列表高度
	protected void adjustListHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, listView);
				// measure(0, 0) passes UNSPECIFIED specs for both sides, so each row reports its
				// natural height whatever the list's width.
				listItem.measure(0, 0);
				totalHeight = totalHeight + listItem.getMeasuredHeight();

				Logger.log("", i + " listItem.getMeasuredHeight() = "
						+ listItem.getMeasuredHeight());

				if (i == 0) {
					itemHeight = listItem.getMeasuredHeight();

					Logger.log("", "listItem INNERLIST_ITEMHEIGHT = "
							+ itemHeight);
				}
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// The result is the sum of the measured rows plus one divider between each pair; e.g.
			// rows of 40, 40 and 50 px with a 1 px divider give 130 + 2 = 132 px.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	/**
	 * Built once per inflated row and stored in its tag.
	 */
	class DayRecordViewHolder {
		TextView date;
		ListView recordList;
		ImageView timelineLeft;
		ImageView point;
	}

}
