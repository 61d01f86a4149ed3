/*
 * Lists point-redemption records, showing each one's date, points, commodity name and quantity,
 * plus a password button shown only for type id "2". The button's listener reads items and context
 * straight from this adapter, so both are package-visible.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.communication.response.model.OrderPointInfo;

import java.util.List;

public class OrderPointAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so OrderPwdClickListener can look up a row's record.
	 */
	List<OrderPointInfo> items;
	Context context;

	public OrderPointAdapter(Context context, List<OrderPointInfo> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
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
		PointViewHolder holder;
		if (convertView == null) {
			holder = new PointViewHolder();
			convertView = inflater.inflate(
					R.layout.item_listview_point_records, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_use_time);
			holder.pointText = (TextView) convertView.findViewById(R.id.tv_use_point);

			holder.introText = (TextView) convertView.findViewById(R.id.tv_product_introduce);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_product_amount);

			holder.pwdButton = (Button) convertView.findViewById(R.id.get_pwd_btn);
			convertView.setTag(holder);
		} else {
			holder = (PointViewHolder) convertView.getTag();
		}
		String time = items.get(position).getPayTime();
		// The date is the text before the first space, with slashes turned into dashes: "1/2/3
		// 4:5" gives "1-2-3". A pay time with no space makes substring throw.
		String setTime = time.substring(0, time.indexOf(" "));
		holder.timeText.setText(setTime.replace("/", "-"));

		holder.pointText.setText(items.get(position).getIntegralPrice());
		holder.introText.setText(items.get(position).getCommodityName());
		holder.amountText.setText(items.get(position).getBuyNum());
		// The type id is trimmed first, so " 2 " also shows the button.
		if(!items.get(position).getTypeId().toString().trim()
				.equals("2")){
			holder.pwdButton.setVisibility(View.GONE);
		}else {
			holder.pwdButton.setVisibility(View.VISIBLE);
		}
		// The listener is set even when the button is hidden, and it captures this row's position.
		holder.pwdButton.setOnClickListener(new OrderPwdClickListener(this, position));
		return convertView;
	}

	class PointViewHolder {
		TextView timeText;
		TextView pointText;
		TextView introText;
		TextView amountText;
		Button pwdButton;
	}

}
