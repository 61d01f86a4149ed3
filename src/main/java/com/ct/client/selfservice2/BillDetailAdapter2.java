/*
 * Binds one list row per BillDetailItem, showing the time range, the duration, the data amount and
 * the fee, each read from the item's toDisplayMap() by key. The unit characters in the duration,
 * amount and fee strings are shrunk to 9dip with AbsoluteSizeSpan. Row views are recycled through
 * a holder kept in the view's tag. The currentHolder field is overwritten on every getView call,
 * so it only points at the row bound most recently.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Toolkits;
import com.ct.client.selfservice2.model.BillDetailItem;

import java.util.List;

public class BillDetailAdapter2 extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	private List<BillDetailItem> items;
	/**
	 * Shared across calls and reset at the start of each getView; outside that call it refers to
	 * whichever row was bound last.
	 */
	protected BillDetailHolder currentHolder; 

	public BillDetailAdapter2(Context context, List<BillDetailItem> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		currentHolder = null;
		// A new row is inflated and its four TextViews are looked up once and stored in the tag. A
		// recycled row reuses the stored holder, so findViewById runs only on inflation.
		if (convertView == null) {
			currentHolder = new BillDetailHolder();
			convertView = inflater.inflate(R.layout.itemlistview_billdetail_flowitem, null);
			currentHolder.timeLongView = (TextView) convertView.findViewById(R.id.tv_timelong);
			currentHolder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
			currentHolder.timeDetailView = (TextView) convertView.findViewById(R.id.tv_timedetail);
			currentHolder.feeView = (TextView) convertView.findViewById(R.id.tv_fee);
			
			convertView.setTag(currentHolder);
		} else {
			currentHolder =  (BillDetailHolder) convertView.getTag();
		}
		
		// One span object, built from 9dip converted to pixels, is used for both the amount unit
		// and the fee unit below.
		AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(Toolkits.dipToPx(context, 9.0f));
		
			currentHolder.timeDetailView.setText(items.get(position).toDisplayMap().get("time").toString());  //时间区间
			
			String timeString = items.get(position).toDisplayMap().get("coast").toString();  //{0}分时长
			// indexOf finds only the first occurrence of each marker. A missing marker returns -1
			// and gets no span.
			int hour = timeString.indexOf("小时");
			int min = timeString.indexOf("分");
			int sec = timeString.indexOf("秒");
			SpannableString spanString = new SpannableString(timeString);
			if(hour != -1) {
				// The hour marker is two characters long, so the span ends at hour+2. For
				// "1小时21分", hour is 1 and covers [1,3), and min is 5 and covers [5,6).
				spanString.setSpan(new AbsoluteSizeSpan(Toolkits.dipToPx(context, 9.0f)), hour, hour+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //小时
			}
			if(min != -1) {
				spanString.setSpan(new AbsoluteSizeSpan(Toolkits.dipToPx(context, 9.0f)), min, min + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(sec != -1) {
				spanString.setSpan(new AbsoluteSizeSpan(Toolkits.dipToPx(context, 9.0f)), sec, sec+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			currentHolder.timeLongView.setText(spanString);  //{0}分时长
			
			
			String amountString  = items.get(position).toDisplayMap().get("flow").toString();  //{x}KB
			SpannableString amountSpanString = new SpannableString(amountString);
			// The last two characters are treated as the unit. For "512KB" (length 5) the span
			// covers [3,5), which is "KB". A string shorter than two characters gives a negative
			// start, which setSpan rejects.
			amountSpanString.setSpan(unitSpan, amountString.length() - 2, amountString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			currentHolder.amountView.setText(amountSpanString);
			
			
			String feeString = items.get(position).toDisplayMap().get("fee").toString();  //{x}元
			SpannableString feeMString = new SpannableString(feeString);
			// Only the last character is shrunk. For "3.50元" (length 5) the span covers [4,5).
			feeMString.setSpan(unitSpan, feeString.length()-1, feeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			currentHolder.feeView.setText(feeMString);

		return convertView;
	}

	
	/**
	 * Caches the row's TextViews so a recycled row is rebound without looking them up again.
	 */
	class BillDetailHolder {
		TextView timeLongView;  //如：21分时长
		TextView timeDetailView; //如：10:42:45-12:20-08
		TextView amountView;  //多少流量
		TextView feeView;  //流量费用
	}
	
}
