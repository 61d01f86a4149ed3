/*
 * When the gallery settles on an item, updates the position label and records a tracking event for
 * that ad. The event's title prefix depends on whether the user is on the own network.
 */
package com.ct.client.promotion;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class OnGallerySelectedListener implements AdapterView.OnItemSelectedListener {
	final PromotionGalleryFragment fragment;
	OnGallerySelectedListener(PromotionGalleryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		fragment.showPosition(position);
		// The same wrapping as in showPosition, so the tracked ad matches the number in the label.
		int pop = fragment.adapter.wrapPosition(position, fragment.adItems);
		AdItem item = fragment.adItems.get(pop);
		if(!MyApplication.commManager.isOwnNetwork){
			TrackingHelper.trackPropBtnClick("异网_商城_优惠_" + item.getTitle(), 8);
		}else{
			TrackingHelper.trackPropBtnClick("本网_商城_优惠_" + item.getTitle(), 8);
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
