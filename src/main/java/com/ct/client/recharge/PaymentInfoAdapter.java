/*
 * Shows payment methods as single-choice rows and keeps the choice in each PaymentInfo's own
 * selected flag, not in the adapter. setSelected2 rewrites those flags and getSelectedPayment
 * reads them back; getView only draws them, so the list changes on screen only after
 * notifyDataSetChanged. Bank icons load through PaymentInfo.getIcon, and a successful load makes
 * PaymentTaskListener refresh the whole list. Each row's click goes to a PaymentInfoClickListener
 * built with this adapter and the row position.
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

import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.communication.response.model.PaymentInfo;

import java.util.List;

public class PaymentInfoAdapter extends BaseAdapter {

	private Context context;
	private List<PaymentInfo> payments;

	private LayoutInflater inflater;

	public PaymentInfoAdapter(Context context, List<PaymentInfo> payments) {
		this.context = context;
		this.payments = payments;
		inflater = LayoutInflater.from(context);
	}

	private AsyncBitmapLoader requestHelper = new AsyncBitmapLoader();

	/**
	 * Clears every flag first, so at most one entry is selected; an index outside 0..size-1 leaves
	 * none, e.g. with 3 items setSelected2(-1) clears the choice and getSelectedPayment then
	 * returns null.
	 */
	public void setSelected2(int selected) {
		for (int i = 0; i < payments.size(); i++) {
			payments.get(i).setSelected(false);
		}
		if (selected >= 0 && selected < payments.size())
			payments.get(selected).setSelected(true);
	}

	/**
	 * One listener is shared by every row, so any finished icon load refreshes the whole list
	 * rather than a single row.
	 */
	PaymentInfo.OnTaskFinished taskListener = new PaymentTaskListener(this);

	class PaymentViewHolder {
		ImageView bankIcon;
		TextView bankName;
		RadioButton radioButton;
		RelativeLayout layout;
	}

	/**
	 * Reset at the start of each getView call, so it carries no state from one row to the next.
	 */
	private PaymentViewHolder holder;

	@Override
	public int getCount() {

		return payments.size();
	}

	@Override
	public Object getItem(int position) {

		return payments.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;

		if (convertView == null) {

			holder = new PaymentViewHolder();

			convertView = inflater.inflate(R.layout.item_listview_checkboxlist,
					null);
			holder.bankName = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.bankIcon = (ImageView) convertView
					.findViewById(R.id.iv_left_img);
			holder.radioButton = (RadioButton) convertView
					.findViewById(R.id.rb_select);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.layout);
			convertView.setTag(holder);

		} else {
			holder = (PaymentViewHolder) convertView.getTag();
		}

		// A selected row also unchecks PayConfirmActivity's static radio button when it exists, so
		// that button and this list are not both shown checked.
		if (payments.get(position).isSelected()) {
			holder.radioButton.setChecked(true);
			if (PayConfirmActivity.paymentSelectRadio != null) {
				PayConfirmActivity.paymentSelectRadio.setChecked(false);
			}
		} else {
			holder.radioButton.setChecked(false);
		}

		// Only icon strings containing "http" are loaded; any other value hides the image with
		// INVISIBLE, which keeps its layout space.
		if (payments.get(position).getBankIcon() != null
				&& payments.get(position).getBankIcon().contains("http")) {
			String url = payments.get(position).getBankIcon();
			holder.bankIcon.setTag(url);
			holder.bankIcon.setVisibility(View.VISIBLE);
			payments.get(position).getIcon(holder.bankIcon,
					context, taskListener);
		} else
			holder.bankIcon.setVisibility(View.INVISIBLE);

		holder.bankName.setText(payments.get(position).getBankName());
		if (payments.get(position).getBankName().length() > 0) {
			holder.bankName.setVisibility(View.VISIBLE);
			holder.bankName.setText(payments.get(position).getBankName());
		} else {
			holder.bankName.setVisibility(View.INVISIBLE);
		}

		// A new listener is attached on every bind, so a recycled row reports its current
		// position, not the one it was first inflated for.
		holder.layout.setOnClickListener(new PaymentInfoClickListener(this, position));
		return convertView;
	}

	/**
	 * Returns the first selected entry in list order, or null when no entry is selected.
	 */
	public PaymentInfo getSelectedPayment() {
		for (int i = 0; i < payments.size(); i++) {
			if (payments.get(i).isSelected()) {
				return payments.get(i);
			}
		}
		return null;
	}
}
