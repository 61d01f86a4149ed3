/*
 * Click handler for an advertisement view: each click asks the AdItem to go to its target, using
 * the fragment's current activity.
 */
package com.ct.client.promotion.phone;

import android.view.View;

import com.ct.client.communication.response.model.AdItem;

class AdClickListener implements View.OnClickListener {
	
	final PhoneShopFragment fragment;
	final AdItem adItem;
	
	AdClickListener(PhoneShopFragment fragment, AdItem item) {
		this.fragment = fragment;
		this.adItem = item;
	}

	@Override
	public void onClick(View v) {
		adItem.goTarget(fragment.getActivity());
	}

}
