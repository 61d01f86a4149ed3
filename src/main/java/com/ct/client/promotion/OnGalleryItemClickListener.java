/*
 * Opens the clicked gallery ad and records a tracking event with its title. This happens only
 * after real ads have loaded, so clicks on the placeholder image do nothing.
 */
package com.ct.client.promotion;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class OnGalleryItemClickListener implements AdapterView.OnItemClickListener {
	final PromotionGalleryFragment fragment;
	OnGalleryItemClickListener(PromotionGalleryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!fragment.empty) {
			// Maps the gallery position back to an index in adItems, because a looping gallery
			// reports positions far beyond the list size.
			int pop = fragment.adapter.wrapPosition(position, fragment.adItems);
			AdItem item = fragment.adItems.get(pop);
			item.goTarget(fragment.getActivity());
			TrackingHelper.trackPropBtnClick(item.getTitle(), 5);
		}
	}
}
