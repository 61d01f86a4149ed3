/*
 * Lists income records whose look depends on each record's TransactionStatus. getView inflates a
 * row once and caches its views in an ItemViewHolder tag. It then sets title, status label,
 * colors, point text and time for SUCCESS, PREPARE and FAIL records. Rows are recycled, so every
 * branch sets the fail-cause visibility and the value paint flags itself. That keeps one status's
 * styling from carrying into a row reused for another.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.MyHdIncomeItem;

import java.util.List;

/** 预期到账和分享记录的adapter */
public class IncomeItemAdapter extends BaseAdapter {

	/**
	 * The caller's list is held by reference, and getCount and getView read it on every call.
	 */
	private List<MyHdIncomeItem> items;
	private LayoutInflater inflater;
	private Context context;
	
	public IncomeItemAdapter(Context context, List<MyHdIncomeItem> items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/** 获取listview的item个数 */
	@Override
	public int getCount() {
		return items.size();
	}

	/** 根据当前条目的位置获取数据 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/** 根据当前条目的位置获取条目id */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 复写ListView条目的加载方式,复用convertview */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.prospective_earnings_list_item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.peTitle);
			viewHolder.failCauseLayout =(RelativeLayout) convertView.findViewById(R.id.peFailCausell);
			viewHolder.failCauseView = (TextView) convertView.findViewById(R.id.peFailCause);
			viewHolder.stateView = (TextView) convertView.findViewById(R.id.peState);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.peTime);
			viewHolder.valueView = (TextView) convertView.findViewById(R.id.peValue);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		
		viewHolder.titleView.setText(items.get(position).name);
		// status must be non-null, because equals is called on it.
		CardAndRegionConfig.TransactionStatus incomeState = items.get(position).status;
		// A status that matches none of the three branches leaves both strings empty.
		String equalstate ="";
		String mBillTime="";
		if(incomeState.equals(CardAndRegionConfig.TransactionStatus.SUCCESS)){
			equalstate = "成功到账";
			viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
			viewHolder.failCauseLayout.setVisibility(View.GONE);
			// Success shows a plus sign, so point "50" becomes "+50", and the time comes from
			// billTime.
			viewHolder.valueView.setText("+" + items.get(position).point);
			viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
			// Flags 0 clears a strike-through left from a FAIL record this view showed before.
			viewHolder.valueView.getPaint().setFlags(0);
			// setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is
			// turned on again right after.
			viewHolder.valueView.getPaint().setAntiAlias(true);
			mBillTime=items.get(position).billTime;
		}
		if(incomeState.equals(CardAndRegionConfig.TransactionStatus.PREPARE)){
			equalstate ="预期到账";
			viewHolder.failCauseLayout.setVisibility(View.VISIBLE);
			// Pending records show errorMessage in the fail-cause area on its own background and
			// take their time from orderTime.
			viewHolder.failCauseLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yqdz_fail_bj));
			viewHolder.failCauseView.setText(items.get(position).errorMessage);
			viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.expect_account));
			viewHolder.valueView.setText(items.get(position).point);
			viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.expect_account_value));
			viewHolder.valueView.getPaint().setFlags(0);
			viewHolder.valueView.getPaint().setAntiAlias(true);
			mBillTime=items.get(position).orderTime;
		}
		if(incomeState.equals(CardAndRegionConfig.TransactionStatus.FAIL)){
			equalstate = "到账失败";
			viewHolder.failCauseLayout.setVisibility(View.VISIBLE);
			viewHolder.failCauseLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dzsb_fail_bj));
			viewHolder.failCauseView.setText(items.get(position).errorMessage);
			viewHolder.stateView.setTextColor(context.getResources().getColor(R.color.account_fail));
			viewHolder.valueView.setText(items.get(position).point);
			// Failed points are drawn struck through, so "50" appears crossed out, and the time
			// comes from orderTime.
			viewHolder.valueView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			viewHolder.valueView.getPaint().setAntiAlias(true);
			viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.account_fail_value));
			mBillTime=items.get(position).orderTime;
		}
		
		viewHolder.stateView.setText(equalstate);
		// The chosen time string is parsed and reformatted by DateUtil, then joined to the
		// record's phone number with three spaces.
		String mBillMDate = DateUtil.formatDate(DateUtil.parseDate(mBillTime));
		viewHolder.timeView.setText(mBillMDate + "   " +items.get(position).phoneNumber);

		return convertView;
	}
	
	class ItemViewHolder {
		/** 动作标题 */
		TextView titleView;
		/**失败原因的整体*/
		RelativeLayout failCauseLayout;
		/**失败原因*/
		TextView failCauseView;
		/** 到账状态 */
		TextView stateView;
		/** 动作时间 */
		TextView timeView;
		/** 动作对应的最终积分值 */
		TextView valueView;
	}

}
