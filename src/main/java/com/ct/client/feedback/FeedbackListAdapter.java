/*
 * Binds a list of FeedBackContent entries to feedback_list_item rows. Each row shows the entry's
 * message, a formatted timestamp, and a status label chosen by whether the entry has replies. Rows
 * are recycled through a ViewHolder kept in the row's tag, so the three TextView lookups run only
 * when a row is first inflated.
 */
package com.ct.client.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.more.feedback.FeedBackContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FeedbackListAdapter extends BaseAdapter {

	Context context;
	List<FeedBackContent> items;
	private LayoutInflater inflater;

	public FeedbackListAdapter(Context context, List<FeedBackContent> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedBackContent item = items.get(position);
		ViewHolder holder;
		// A null convertView means there is no row to recycle. Otherwise the holder attached at
		// creation is reused, which assumes every row came from this same layout.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.feedback_list_item, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.feedback_msg_left_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.feedback_msg_leftmsg);
			holder.statusView = (TextView) convertView.findViewById(R.id.feedback_msg_right);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null reply list and an empty one both count as unanswered and get the yellow
		// background. Any reply at all switches the label to answered with the green background.
		if (item.getReplies() != null && item.getReplies().size() > 0) {
			holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.ic_tucao_right_green));
			holder.statusView.setText("已答复");
		} else {
			holder.statusView.setText("未答复");
			holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.ic_tucao_right_yello));
		}

		// getReplyDate must hold milliseconds as a decimal string. FeedbackListLoader pads
		// 10-digit second values with three zeros, so 1234567890 arrives here as 1234567890000. A
		// non-numeric value throws NumberFormatException.
		Long time = Long.valueOf(item.getReplyDate());
		Date timeDate = new Date(time);// 生成Date类对象
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String replyDateTime = format.format(timeDate);
		holder.timeView.setText(replyDateTime);
		holder.contentView.setText(item.getUserReplyMessage());
		
		return convertView;
	}

	public class ViewHolder {
		TextView timeView, contentView, statusView;
	}

}
