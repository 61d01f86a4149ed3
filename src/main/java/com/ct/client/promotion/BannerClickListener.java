/*
 * Opens a banner's ad target on click, using the activity the home fragment is attached to at that
 * moment.
 */
package com.ct.client.promotion;

import android.view.View;

import com.ct.client.communication.response.model.AdItem;

class BannerClickListener implements View.OnClickListener{
	final PromotionHomeFragment fragment ;
	final AdItem item;
	
	BannerClickListener(PromotionHomeFragment f,AdItem i){
		fragment = f;
		item = i;
	}
	
	@Override
	public void onClick(View v) {
		item.goTarget(fragment.getActivity());
	}
}
