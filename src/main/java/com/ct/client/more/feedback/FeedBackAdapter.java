/*
 * Adapter that turns a list of FeedBackContent into list rows, each showing the feedback's date,
 * its message and a reply status label. Rows are recycled through a ViewHolder stored as the
 * view's tag, so the child views are looked up only when a row is first inflated. The status label
 * is green with one text when the item has at least one reply, and yellow with another text
 * otherwise.
 */
package com.ct.client.more.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *
 *         反馈列表adapter
 */

public class FeedBackAdapter extends BaseAdapter {
	List<FeedBackContent> items;
	private LayoutInflater inflater;
	Context context;

	public FeedBackAdapter(Context context, List<FeedBackContent> items) {
		this.items = items;
		this.context = context;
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
		// The position doubles as the id, so ids stay the same only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedBackContent content = items.get(position);

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.feedback_list_item,
					null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.feedback_msg_left_time);
			holder.messageView = (TextView) convertView
					.findViewById(R.id.feedback_msg_leftmsg);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.feedback_msg_right);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches set the background as well as the text, so a recycled row never keeps the
		// previous item's colour.
		String state = "";
		if (content.getReplies() != null && content.getReplies().size() > 0) {
			holder.stateView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.ic_tucao_right_green));// 已答复为绿色
			state = "已答复";
		} else {
			state = "未答复";
			holder.stateView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.ic_tucao_right_yello));// 未答复为黄色
		}
		holder.stateView.setText(state);

		// The reply date is a millisecond string, for example a 10-digit seconds value padded with
		// "000", so Long.valueOf gives a value Date takes directly; a non-numeric string throws
		// here.
		Long time = Long.valueOf(content.getReplyDate());
		Date tuCaoDate = new Date(time);
		SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String timeStr = myFmt2.format(tuCaoDate);

		holder.timeView.setText(timeStr);
		holder.messageView.setText(content.getUserReplyMessage());

		return convertView;
	}

	public class ViewHolder {
		TextView timeView;
		TextView messageView;
		TextView stateView;
	}
}
