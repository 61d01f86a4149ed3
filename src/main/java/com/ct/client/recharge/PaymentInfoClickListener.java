package com.ct.client.recharge;

import android.view.View;

/**
 * Row click of PaymentInfoAdapter: selects the clicked entry only and redraws the list.
 */
class PaymentInfoClickListener implements View.OnClickListener {

	final PaymentInfoAdapter adapter;
	final int position;

	PaymentInfoClickListener(PaymentInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.setSelected2(position);
		adapter.notifyDataSetChanged();
	}
}
