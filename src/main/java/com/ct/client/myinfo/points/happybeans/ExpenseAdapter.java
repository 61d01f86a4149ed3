/*
 * Binds MyHdExpenseItem records to rows of the fragment_my_hd_expense_item layout, reusing
 * recycled rows through a ViewHolder kept in each row's tag. Each row shows the offer name, the
 * reformatted offer time and the value with a minus sign. qrderType decides whether the row offers
 * a send button or shows a target number. Taps on the send button are not handled here:
 * SendCardClickListener posts a message with the row position to the Handler passed in, and that
 * Handler's owner acts on it.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.DateUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.MyHdExpenseItem;
import com.ct.client.promotion.BasePromotionFragment;

import java.util.ArrayList;

public class ExpenseAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MyHdExpenseItem> items;
	/**
	 * Receives the messages SendCardClickListener posts for send-button taps; it is
	 * package-visible so that listener can reach it.
	 */
	Handler handler;

	public ExpenseAdapter(Handler handler, Context context, ArrayList<MyHdExpenseItem> items) {
		this.handler = handler;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public MyHdExpenseItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// A null convertView means there is no row to reuse, so one is inflated and its five
		// TextViews are cached in a ViewHolder set as the tag; later binds then skip the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_hd_expense_item, null);
			viewHolder = new ViewHolder();

			viewHolder.date = (TextView)BasePromotionFragment.findViewOf(convertView, R.id.date);
			viewHolder.offerValue = (TextView)BasePromotionFragment.findViewOf(convertView, R.id.offerValue);
			viewHolder.sendStatus = (TextView)BasePromotionFragment.findViewOf(convertView, R.id.sendStatus);
			viewHolder.title = (TextView)BasePromotionFragment.findViewOf(convertView, R.id.title);
			viewHolder.number = (TextView)BasePromotionFragment.findViewOf(convertView, R.id.number);
			convertView.setTag(viewHolder);
		}

		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MyHdExpenseItem item = getItemAt(position);
		
		viewHolder.title.setText(item.offerName);//商品名

		viewHolder.date.setText(DateUtil.format(DateUtil.parse(item.offerTime)));//日期
		
		viewHolder.offerValue.setTextColor(context.getResources().getColor(R.color.green1));
		viewHolder.offerValue.setText("-" + item.offerValue);//兔豆值
		
		// A null qrderType throws here, and values other than "1" and "2" leave number and
		// sendStatus as the reused row last had them.
		if (item.qrderType.equals("1")) {
			viewHolder.number.setVisibility(View.GONE);
			viewHolder.sendStatus.setVisibility(View.VISIBLE);
			
			// A sendCount of "0" means the limit is reached, which switches the label, the
			// background and the message the tap sends.
			final boolean isLimit = item.sendCount.equals("0");
			
			viewHolder.sendStatus.setText(isLimit ? "次数超限" : "发送卡密");
			
			viewHolder.sendStatus.setBackgroundResource(isLimit ? R.drawable.limited_card_code : R.drawable.send_card_code);
			
			// A new listener is set on every bind so a recycled button carries the current
			// position, not the one it was first bound to.
			viewHolder.sendStatus.setOnClickListener(new SendCardClickListener(this, isLimit, position));
			
		} else if (item.qrderType.equals("2")) {
			if (!StringUtils.isEmpty(item.targetNumber)) {
				viewHolder.number.setVisibility(View.VISIBLE);
				viewHolder.number.setText("兑换号码 " + item.targetNumber);//兑换号码
			} else {
				viewHolder.number.setVisibility(View.GONE);
			}

			viewHolder.sendStatus.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView date;
		TextView offerValue;
		TextView sendStatus;
		TextView number;
	}
}
