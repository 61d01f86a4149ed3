/*
 * Displays menu entries that may mix RechargeMenuItem and TimedLinkItem objects in one list. Each
 * row holds both a local ImageView and an AsyncLoadImage; getView shows the one that matches the
 * item's runtime type, hides the other, and then sets the title. Rows are recycled through a view
 * holder stored in the view's tag.
 */
package com.ct.client.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.model.TimedLinkItem;
import com.ct.client.widget.AsyncLoadImage;

import java.util.List;

public class RechargeMenuAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	// Holds RechargeMenuItem or TimedLinkItem entries
	List<Object> items;

	public RechargeMenuAdapter(Context context, List<Object> selectList) {
		this.context = context;
		items = selectList;
		inflater = LayoutInflater.from(context);
	}

	class RechargeItemViewHolder {
		ImageView icon;
		TextView titleView;
		AsyncLoadImage webImage;
	}

	/**
	 * Reassigned on every getView call; it is a scratch field, not state kept for a row.
	 */
	private RechargeItemViewHolder holder;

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
		// Child views are looked up only when a row is first inflated; later binds take them from
		// the tag and skip findViewById.
		if (convertView == null) {
			holder = new RechargeItemViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_recharge,
					null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_charge_itext);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_charge_img);
			holder.webImage = (AsyncLoadImage) convertView
					.findViewById(R.id.item_charge_web_img);
			convertView.setTag(holder);
		} else {
			holder = (RechargeItemViewHolder) convertView.getTag();
		}

		Object item = items.get(position);
		// Both visibilities are set in each branch because a recycled row may last have shown the
		// other kind; e.g. a TimedLinkItem row reused for a RechargeMenuItem must hide its web
		// image again.
		if (item instanceof RechargeMenuItem) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.webImage.setVisibility(View.GONE);
			holder.icon.setImageDrawable(context.getResources().getDrawable(
					((RechargeMenuItem) item).iconRes));
			holder.titleView.setText(((RechargeMenuItem) item).title);
		} else if (item instanceof TimedLinkItem) {
			holder.icon.setVisibility(View.GONE);
			holder.webImage.setVisibility(View.VISIBLE);
			holder.webImage.loadImage(((TimedLinkItem) item).icon);
			holder.titleView.setText(((TimedLinkItem) item).title);
		}

		// Items of any other type match neither check, so the row keeps whatever it was last bound
		// to.
		return convertView;
	}
}
