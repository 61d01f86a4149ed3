/*
 * Handles clicks in the suggestion fragment by view id. More info passes the current package's
 * detail to the suggest listener, if one is set, and the order button opens the order popup. Other
 * ids are ignored.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;

import com.zentarel.client.R;

class SuggestClickListener implements View.OnClickListener {
	final LtePackageSuggestFragment fragment;

	SuggestClickListener(LtePackageSuggestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getMoreInfo:
			if (fragment.suggestSelectListener != null) {
				fragment.suggestSelectListener.onSuggestSelected(fragment.currentChooseItem.llbDetail);
			}
			break;
		case R.id.orderIt:
			fragment.showOrderDialog();
			break;
		}
	}
}
