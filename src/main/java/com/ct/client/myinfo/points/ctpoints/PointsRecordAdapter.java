/*
 * List adapter for points exchange records. Each row shows the pay date, points used, commodity
 * name and amount of one OrderPointInfo. Rows whose type is "2" show a button that opens the order
 * password screen. Row views are reused through a ViewHolder kept in the view's tag.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.OrderPointInfo;

import java.util.List;

/**
 * 查询积分订单Adapter类
 */
public class PointsRecordAdapter extends BaseAdapter {
	Context context;// 上下文管理者
	private LayoutInflater inflater;
	List<OrderPointInfo> pointInfos;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param items
	 */
	public PointsRecordAdapter(Context context, List<OrderPointInfo> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.pointInfos = items;

	}

	@Override
	public int getCount() {
		return pointInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return pointInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its child views are looked up only once. A recycled
		// convertView returns its holder from the tag instead.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_listview_point_records, null);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.tv_use_time);
			viewHolder.pointsText = (TextView) convertView
					.findViewById(R.id.tv_use_point);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_product_introduce);
			viewHolder.amountText = (TextView) convertView
					.findViewById(R.id.tv_product_amount);
			viewHolder.pwdButton = (Button) convertView
					.findViewById(R.id.get_pwd_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Each payTime must contain a space. The text before the first space is kept and every '/'
		// becomes '-'. A payTime with no space makes indexOf return -1, and substring then throws.
		String time = pointInfos.get(position).getPayTime();
		time = time.substring(0, time.indexOf(" "));
		viewHolder.timeText.setText(time.replace("/", "-"));
		viewHolder.pointsText.setText(pointInfos.get(position)
				.getIntegralPrice());
		viewHolder.nameText.setText(pointInfos.get(position).getCommodityName());
		viewHolder.amountText.setText(pointInfos.get(position).getBuyNum());
		// typeId is compared after toString and trim, so surrounding spaces still count as "2".
		if (this.pointInfos.get(position).getTypeId().toString().trim()
				.equals("2")) {
			viewHolder.pwdButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.pwdButton.setVisibility(View.GONE);
		}
		// The listener is replaced on every bind, hidden buttons included, so a recycled row
		// always opens the item now at this position.
		viewHolder.pwdButton
				.setOnClickListener(new OrderPwdClickListener(this, position));

		return convertView;
	}

	class ViewHolder {
		TextView timeText;
		TextView pointsText;
		TextView nameText;
		TextView amountText;
		Button pwdButton;

	}

}
