/*
 * Renders income items as list rows of name, phone number, bill date and points. The list passed
 * in is read directly, so a caller that changes it and calls notifyDataSetChanged sees the change.
 * Rows reuse their views through a holder stored in each view's tag.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.response.model.MyHdIncomeItem;

import java.util.List;

public class RevenueDetailsAdapter extends BaseAdapter{

	//上下文
		private Context context;
		private LayoutInflater inflater;
		/**
		 * Held by reference, not copied; getCount and getView read it at call time.
		 */
		private List<MyHdIncomeItem> items;
		
		public RevenueDetailsAdapter(Context context, List<MyHdIncomeItem> items) {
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
			// The position itself serves as the row id.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RevenueViewHolder viewHolder = null;
			// A new row inflates the layout and caches its four text views in the tag; a recycled
			// row reads them back and skips findViewById.
			if(convertView == null){
				viewHolder = new RevenueViewHolder();
				convertView = inflater.inflate(R.layout.revenue_details_lsit_item, null);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.rd_name);
				viewHolder.phoneView = (TextView) convertView.findViewById(R.id.rd_phonenum);
				viewHolder.dateView = (TextView) convertView.findViewById(R.id.rd_date);
				viewHolder.valueView = (TextView) convertView.findViewById(R.id.rd_value);
				
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (RevenueViewHolder) convertView.getTag();
			}
			
			MyHdIncomeItem item = items.get(position);
			viewHolder.nameView.setText(item.name);
			viewHolder.phoneView.setText(item.phoneNumber);
			String tempDate = item.billTime;
			// billTime is parsed and reformatted by DateUtil, which fixes the displayed form.
			String finalDate = DateUtil.formatDate(DateUtil.parseDate(tempDate));
			viewHolder.dateView.setText(finalDate);
			// Points show with a leading plus, so 15 becomes "+15".
			viewHolder.valueView.setText("+" + item.point);
			return convertView;
		}
		
		/**
		 * Holds the four text views of one row so they are looked up once per inflated view.
		 */
		class RevenueViewHolder{
			TextView nameView, phoneView, dateView, valueView;
		}
}
