package com.ct.client.activity;

import android.view.View;

import com.ct.client.data.model.BusinessItem;

/**
 * A business button asks to confirm the order, cancel or other action.
 */
class BusinessButtonListener implements View.OnClickListener {
	final TypeBusinessActivity activity;
	final BusinessItem business;

	BusinessButtonListener(TypeBusinessActivity activity, BusinessItem business) {
		this.activity = activity;
		this.business = business;
	}

	@Override
	public void onClick(View v) {
		TypeBusinessActivity.showConfirmDialog(activity, business, v);
	}
}
