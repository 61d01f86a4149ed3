/*
 * Binds one data-usage session per row: the start/end time, the duration, the volume and the fee,
 * each taken from the item's display map. Unit characters in the last three are wrapped in
 * AbsoluteSizeSpan, so they render at the px size from DensityUtil.dip2px(context, 9) instead of
 * the view's own text size.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.selfservice2.model.BillDetailItem;

import java.util.List;

public class BillDetailFlowAdapter extends BaseAdapter {

	protected Context context;
	private List<BillDetailItem> items;
	protected LayoutInflater inflater;
	protected FlowItemViewHolder holder;
	
	public BillDetailFlowAdapter(Context context, List<BillDetailItem> items) {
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
		holder = null;
		if(convertView == null) {
			holder = new FlowItemViewHolder();
			convertView = inflater.inflate(R.layout.itemlistview_billdetail_flowitem, null);
			holder.timeLong = (TextView) convertView.findViewById(R.id.tv_timelong);
			holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
			holder.timeDetail = (TextView) convertView.findViewById(R.id.tv_timedetail);
			holder.fee = (TextView) convertView.findViewById(R.id.tv_fee);
			convertView.setTag(holder);
		}
		else {
			holder = (FlowItemViewHolder) convertView.getTag();
		}
		
		// This single span object is shared by the volume and fee strings below; the duration
		// spans are created separately, one per unit.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtil.dip2px(context, 9));
		
		//设置起止时间
		holder.timeDetail.setText(items.get(position).toDisplayMap().get("time").toString());
		
		//设置上网时长
		String timeLong = items.get(position).toDisplayMap().get("coast").toString();	//1小时11分5秒形式
		// indexOf finds only the first occurrence. For "1小时11分5秒" the spans cover [1,3) for 小时,
		// [5,6) for 分 and [7,8) for 秒. A missing unit (index -1) gets no span.
		int timeLongHourIndex = timeLong.indexOf("小时");
		int timeLongTimeIndex = timeLong.indexOf("分");
		int timeLongSecondIndex = timeLong.indexOf("秒");
		SpannableString timeLongText = new SpannableString(timeLong);
		if(timeLongHourIndex != -1)
			timeLongText.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 9)), timeLongHourIndex, timeLongHourIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(timeLongTimeIndex != -1)
			timeLongText.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 9)), timeLongTimeIndex, timeLongTimeIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(timeLongSecondIndex != -1)
			timeLongText.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 9)), timeLongSecondIndex, timeLongSecondIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.timeLong.setText(timeLongText);	
		
		//设置流量总量
		String amount = items.get(position).toDisplayMap().get("flow").toString();
		SpannableString amountText = new SpannableString(amount);
		// The last two characters are treated as the unit, so the volume string needs at least two
		// characters or setSpan throws IndexOutOfBoundsException.
		amountText.setSpan(ass, amount.length() - 2, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.amount.setText(amountText);
		
		//设置流量费
		String fee = items.get(position).toDisplayMap().get("fee").toString();
		SpannableString feeText = new SpannableString(fee);
		// Only the final character is sized as the unit; an empty fee string gives a start of -1,
		// and setSpan throws.
		feeText.setSpan(ass, fee.length() - 1, fee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.fee.setText(feeText);
		
		return convertView;
	}
	
	/**
	 * Built once per inflated row and kept in the view's tag, so rebinding only sets text.
	 */
	class FlowItemViewHolder {
		TextView timeLong;
		TextView timeDetail;
		TextView amount;
		TextView fee;
	}

}
