package com.ct.client.myinfo.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.FreightStateItem;

import java.util.List;

/**
 * Renders a list of FreightStateItem entries as a vertical timeline. The first row is the newest:
 * green dot, golden_yellow text. All later rows use a gray dot and black text. The line image
 * marks where each row sits, and a single item shows no line.
 */
public class FreightStateAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FreightStateItem> list;
	private boolean enabled = true;
	private Context context;

	public FreightStateAdapter(Context context, List<FreightStateItem> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_logistics, null);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_datetime);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.lineView = (ImageView) convertView.findViewById(R.id.img_line);
			holder.pointView = (ImageView) convertView.findViewById(R.id.img_point);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FreightStateItem item = list.get(position);
		// 设置view样式
		if (list.size() == 1) {
			holder.lineView.setVisibility(View.INVISIBLE);
			holder.pointView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_yuan_green));
			holder.dateView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
			holder.addressView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
			holder.dateView.setText(item.stateDate);
			holder.addressView.setText(item.freightStateName);
		} else {
			// With three items, row 0 gets the bottom half-line, row 2 the top half-line, and row
			// 1 the full line, so the segments join into one track.
			if (position == 0) {
				holder.lineView.setVisibility(View.VISIBLE);
				holder.pointView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_yuan_green));
				holder.lineView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_line_bottom));
				holder.dateView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
				holder.addressView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
				holder.dateView.setText(item.stateDate);
				holder.addressView.setText(item.freightStateName);

			} else if (position == (list.size() - 1)) {
				holder.lineView.setVisibility(View.VISIBLE);
				holder.pointView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_yuan_gray));
				holder.lineView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_line_top));
				holder.dateView.setTextColor(context.getResources().getColor(R.color.black));
				holder.addressView.setTextColor(context.getResources().getColor(R.color.black));
				holder.dateView.setText(item.stateDate);
				holder.addressView.setText(item.freightStateName);

			} else {
				holder.lineView.setVisibility(View.VISIBLE);
				holder.pointView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_yuan_gray));
				holder.lineView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_line_all));
				holder.dateView.setTextColor(context.getResources().getColor(R.color.black));
				holder.addressView.setTextColor(context.getResources().getColor(R.color.black));
				holder.dateView.setText(item.stateDate);
				holder.addressView.setText(item.freightStateName);
			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView dateView;
		TextView addressView;
		ImageView lineView;
		ImageView pointView;
	}
}
