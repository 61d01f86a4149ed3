/*
 * Adapter that turns ChangeHisItem records into rows of itemlist_my_changehistory. Each row shows
 * voice minutes, SMS count, formatted data volume, combo name, price, change time and a status
 * label. Views are inflated only when no recycled row is given and are cached in a ViewHolder
 * stored as the view tag. Reused rows therefore only have their text refilled.
 */
package com.ct.client.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.ChangeHisItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 变更历史记录列表
 * 
 * 
 */
public class ChangeHistoryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list and keeps it by reference,
	 * so the owner can append to it and then call notifyDataSetChanged.
	 */
	private List<ChangeHisItem> items = new ArrayList<ChangeHisItem>();
	private LayoutInflater inflater;

	public ChangeHistoryAdapter(Context context, List<ChangeHisItem> items) {
		this.context = context;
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
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as a tag, so findViewById runs once per
		// inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.itemlist_my_changehistory,
					null);
			holder.voiceText = (TextView) convertView
					.findViewById(R.id.phone_contact);
			holder.smsText = (TextView) convertView
					.findViewById(R.id.phone_msg);
			holder.flowText = (TextView) convertView
					.findViewById(R.id.phone_3g);
			holder.comboNameText = (TextView) convertView
					.findViewById(R.id.tv_combo_name);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.opTimeText = (TextView) convertView
					.findViewById(R.id.tv_change_time);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_status);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 填充数据信息
		holder.voiceText.setText(items.get(position).Voice.toString() + "分钟");

		// Each field is turned into text with toString, and a unit suffix is added for voice
		// (minutes) and SMS (messages).
		holder.smsText.setText(items.get(position).Sms.toString() + "条");
		String result = "";
		// If Flow cannot be parsed as a double, the exception is logged and the cell shows an
		// empty string.
		try {
			result = Toolkits.formatSize(
					Double.parseDouble(items.get(position).Flow.toString()),
					true, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		holder.flowText.setText(result);
		holder.comboNameText.setText(items.get(position).ComboName.toString());
		holder.priceText.setText("123.4元");
		holder.opTimeText.setText(items.get(position).OpTime.toString());
		// Status is compared after trimming. "1" shows in-progress, "2" shows in-effect, and any
		// other value, including empty, shows failed.
		if (items.get(position).Status.toString().trim().equals("1")) {
			holder.statusText.setText("受理中");
		} else if (items.get(position).Status.toString().trim().equals("2")) {
			holder.statusText.setText("已生效");
		} else {
			holder.statusText.setText("办理失败");
		}
		return convertView;
	}

	/**
	 * Holds the seven TextViews of one row, each found once when the row is inflated.
	 */
	class ViewHolder {
		public TextView voiceText;
		public TextView smsText;
		public TextView flowText;
		public TextView comboNameText;
		public TextView priceText;
		public TextView opTimeText;
		public TextView statusText;
	}

}
