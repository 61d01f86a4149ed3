/*
 * Renders business history rows. Each row shows the product name, type and state joined by spaces,
 * plus the creation time. Rows are recycled through a view holder kept in the view's tag.
 */
package com.ct.client.more.call;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.adapter.BaseListAdapter;
import com.ct.client.communication.response.model.BussHistoryItem;

public class RemindAdapter extends BaseListAdapter<BussHistoryItem> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemindViewHolder viewHolder;

		// A recycled view already carries its holder in the tag. A new view is inflated and tagged
		// only once.
		if (convertView != null) {
			viewHolder = (RemindViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.adapter_call_remind_item, null);
			viewHolder = new RemindViewHolder(convertView);
			convertView.setTag(viewHolder);
		}

		viewHolder.bind(items.get(position), position);
		return convertView;
	}

	static class RemindViewHolder {
		TextView contentText;
		TextView dateText;

		public RemindViewHolder(View convertView) {
			contentText = (TextView) convertView
					.findViewById(R.id.call_remind_content_tv);
			dateText = (TextView) convertView
					.findViewById(R.id.call_remind_date_tv);
		}

		private void bind(BussHistoryItem item, int position) {
			Context context = contentText.getContext();
			// Example: product "A", type "B" and state "C" give the text "A B C".
			contentText.setText(item.product_name + " " + item.typeString + " "
					+ item.state);
			dateText.setText(item.create_time);

			int textColor = 0;
			// The first row is drawn in black and every other row in the flowpacket item color.
			// Both branches set a color, so a recycled view does not keep its previous row's
			// color.
			if (position == 0) {
				textColor = context.getResources().getColor(
						android.R.color.black);
			} else {
				textColor = context.getResources().getColor(
						R.color.flowpacket_item_textcolor);
			}
			dateText.setTextColor(textColor);
			contentText.setTextColor(textColor);
		}
	}
}
