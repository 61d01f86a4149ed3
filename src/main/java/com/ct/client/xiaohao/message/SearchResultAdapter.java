/*
 * List adapter for message search hits. Each row shows the message body with every occurrence of
 * the search text enlarged and colored. A second line shows resolved contact names or, when there
 * are none, the raw address. resolveNames fills in those names on a background thread and redraws
 * when it is done.
 */
package com.ct.client.xiaohao.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.promotion.BasePromotionFragment;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
	ArrayList<ConversationItem> items;
	private Context context;
	private LayoutInflater inflater;
	private String highlightText;
	private int highlightColor;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public SearchResultAdapter(Context context, ArrayList<ConversationItem> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.highlightColor = this.context.getResources().getColor(R.color.golden_yellow);
		// A null list is replaced by an empty one here; setItems stores null as given, and
		// getCount then returns 0.
		if (items == null) {
			this.items = new ArrayList<ConversationItem>();
		} else {
			this.items = items;
		}
	}

	public void setHighlightText(String text) {
		highlightText = text;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public ConversationItem getItemAt(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Doesn't notify, so call notifyDataSetChanged afterwards for the list to show the new items.
	 */
	public void setItems(ArrayList<ConversationItem> items) {
		this.items = items;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		SearchResultViewHolder viewHolder;
		// Only new rows inflate the layout and cache their two text views in a holder; recycled
		// rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search, parent, false);
			viewHolder = new SearchResultViewHolder();
			viewHolder.bodyView = (TextView) BasePromotionFragment.findViewOf(convertView, R.id.body);
			viewHolder.numberView = (TextView) BasePromotionFragment.findViewOf(convertView, R.id.number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchResultViewHolder) convertView.getTag();
		}
		String body = getItemAt(index).body;
		SpannableStringBuilder bodySpan = new SpannableStringBuilder(body);
		// indexOf treats the starting -1 as 0. Each match is skipped in full, so matches don't
		// overlap: "aa" in "aaa" marks only 0 to 2. highlightText must be non-null before rows are
		// drawn.
		int findIndex = -1;

		while ((findIndex = body.indexOf(highlightText, findIndex)) != -1) {
			// 15.5sp converted to pixels for the current display.
			bodySpan.setSpan(new AbsoluteSizeSpan(DensityUtil.spToPx(context, 15.5f)), findIndex, findIndex
					+ highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			bodySpan.setSpan(new ForegroundColorSpan(highlightColor), findIndex, findIndex + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			findIndex = findIndex + highlightText.length();
		}
		viewHolder.bodyView.setText(bodySpan);
		// Names from resolveNames take priority; an empty extra falls back to the address.
		viewHolder.numberView.setText(TextUtils.isEmpty(getItemAt(index).extra) ? getItemAt(index).address : getItemAt(index).extra);
		return convertView;
	}

	/**
	 * Each call starts a new task over the current item list.
	 */
	public void resolveNames() {
		new ResolveNamesTask(this).execute();
	}

	class SearchResultViewHolder {
		TextView bodyView, numberView;
	}

}
