/*
 * Backs the side-menu list with a mix of MenuItem2 rows and AdLink rows, chosen per position by
 * runtime type. Rows are recycled through a ViewHolder stored in the view's tag. Each bind
 * attaches a new click listener that holds the current item and this adapter, and those listeners
 * clear the item's marker, call notifyDataSetChanged and then open the item. showToast is the
 * tracking hook both listeners call.
 */
package com.ct.client.sidemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.TrackingHelper;
import com.ct.client.widget.AsyncLoadImage;

import java.util.List;

public class AdListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private List<Object> data;

	public AdListAdapter(Context context, List<Object> data) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A fresh row is inflated and its child views cached once; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_sliding_menu,
					null);
			viewHolder.rootView = convertView.findViewById(R.id.body);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			viewHolder.webIconView = (AsyncLoadImage) convertView
					.findViewById(R.id.iv_icon_web);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_text);
			viewHolder.toastView = (ImageView) convertView
					.findViewById(R.id.iv_toast);
			viewHolder.newNumView = (TextView) convertView
					.findViewById(R.id.tv_new_num);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Object mi = data.get(position);
		// Menu rows show the local icon and hide the web icon. A recycled row may have come from a
		// link row, so every field is set again.
		if (mi instanceof MenuItem2) {
			viewHolder.iconView.setImageResource(((MenuItem2) mi).iconRes);
			viewHolder.iconView.setVisibility(View.VISIBLE);
			viewHolder.webIconView.setVisibility(View.GONE);
			viewHolder.textView.setText(((MenuItem2) mi).title);
			viewHolder.toastView
					.setVisibility(((MenuItem2) mi).selected ? View.VISIBLE
							: View.GONE);

			// The badge is hidden for a count of 0 or below; its text is still set, so a count of
			// 3 shows "3".
			viewHolder.newNumView
					.setVisibility(((MenuItem2) mi).badgeCount <= 0 ? View.GONE
							: View.VISIBLE);
			viewHolder.newNumView.setText(((MenuItem2) mi).badgeCount + "");

			// A new listener is made on each bind, so a recycled row always acts on the item now
			// at this position.
			viewHolder.rootView
					.setOnClickListener(new MenuItemClickListener(this,
							viewHolder, mi));
		} else if (mi instanceof AdLink) {

			// INVISIBLE rather than GONE keeps the local icon's space, so link text lines up with
			// menu text.
			viewHolder.iconView.setVisibility(View.INVISIBLE);
			viewHolder.webIconView.setVisibility(View.VISIBLE);
			viewHolder.toastView
					.setVisibility(((AdLink) mi).enabled ? View.VISIBLE
							: View.GONE);
			viewHolder.webIconView.loadBackground(((AdLink) mi).title);
			viewHolder.textView.setText(((AdLink) mi).name);

			// Link rows never show a badge, even when the recycled row last showed one.
			viewHolder.newNumView.setVisibility(View.GONE);

			viewHolder.rootView.setOnClickListener(new LinkItemClickListener(
					this, mi));
		}
		return convertView;
	}

	class ViewHolder {
		View rootView;
		ImageView iconView;
		AsyncLoadImage webIconView;
		TextView textView;
		ImageView toastView;
		TextView newNumView;
	}

	final Context context;

	/**
	 * Only passes the text to TrackingHelper.trackUserInfoBtnClick; nothing is shown on screen.
	 */
	final void showToast(String text) {
		TrackingHelper.trackUserInfoBtnClick(text);
	}
}
