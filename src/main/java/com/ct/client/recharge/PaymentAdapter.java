/*
 * Shows Payment2Info entries as single-choice rows with a radio button, bank icon, name and
 * optional description. Selection lives in each item's isSelected flag, not in the adapter:
 * selectPosition clears all flags and sets one, and getSelectedItem returns the first flagged
 * item. Row clicks go through PaymentItemClickListener. Icons load through Payment2Info.getIcon,
 * whose finish callback redraws the list through PaymentTaskCallback.
 */
package com.ct.client.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.communication.response.model.Payment2Info;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {
	private Context context;
	private ViewHolder holder;
	private List<Payment2Info> items;
	private LayoutInflater inflater;
	private AsyncBitmapLoader imageCache = new AsyncBitmapLoader();
	/**
	 * Descriptions render only when this is true and the item's Description is non-empty.
	 */
	private boolean showDescription = false;
	Payment2Info.OnTaskFinished taskFinishedListener = new PaymentTaskCallback(this);

	public PaymentAdapter(Context c, List<Payment2Info> items, boolean showDescription) {
		context = c;
		this.items = items;
		this.showDescription = showDescription;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Any out-of-range value, such as -1, just clears every selection, and
	 * PaymentItemClickListener and PaymentQueryCallback use -1 that way.
	 */
	public void selectPosition(int item) {
		for (int i = 0; i < items.size(); i++) {
			Payment2Info itemInfo = (Payment2Info) items.get(i);
			itemInfo.isSelected = false;
		}

		if (item >= 0 && item < items.size()) {
			Payment2Info itemInfo = (Payment2Info) items.get(item);
			itemInfo.isSelected = true;
		}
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_checkboxlist, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_left_img);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_select);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Bind the data efficiently with the holder.
		Payment2Info payment = items.get(position);
		// The radio state is set both ways on every bind because a recycled row still carries the
		// previous item's check state.
		if (payment.isSelected) {
			holder.radioButton.setChecked(true);
		} else {
			holder.radioButton.setChecked(false);
		}

		// Only a BankIcon containing "http" is fetched, with the URL set as the view's tag first.
		// Otherwise the icon becomes INVISIBLE and keeps its space in the row.
		if (items.get(position).BankIcon != null
				&& items.get(position).BankIcon.contains("http")) {
			String iconUrl = items.get(position).BankIcon;
			holder.iconView.setTag(iconUrl);

			Payment2Info payment2Info = items.get(position);
			payment2Info.getIcon(holder.iconView, context, taskFinishedListener);
		} else {
			holder.iconView.setVisibility(View.INVISIBLE);
		}

		holder.titleView.setText(items.get(position).BankName);
		// BankName must be non-null because length() is called on it, and an empty name hides the
		// title while keeping its space.
		if (items.get(position).BankName.length() > 0) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(items.get(position).BankName);
		} else {
			holder.titleView.setVisibility(View.INVISIBLE);
		}
		
		if (showDescription && items.get(position).Description != null && !items.get(position).Description.equals("")) {
			holder.descriptionView.setVisibility(View.VISIBLE);
			holder.descriptionView.setText(items.get(position).Description);
		} else {
			holder.descriptionView.setVisibility(View.GONE);
		}
		
		// A new listener on each bind captures the current position, so a recycled row selects its
		// current item, not its old one.
		holder.container.setOnClickListener(new PaymentItemClickListener(this, position));
		return convertView;
	}

	/**
	 * Returns null when no item is flagged.
	 */
	public Payment2Info getSelectedItem() {
		for (int i = 0; i < items.size(); i++) {
			Payment2Info payment = items.get(i);
			if (payment.isSelected) {
				return payment;
			}
		}

		return null;
	}

	class ViewHolder {
		ImageView iconView;
		TextView titleView;
		TextView descriptionView;
		RadioButton radioButton;
		RelativeLayout container;
	}
}
