/*
 * Opens the target of a tapped gallery ad and records the click for tracking under the ad's title.
 */
package com.ct.client.homepage;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class AdItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;

	AdItemClickListener(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Gallery positions can run past the list in infinite-scroll mode, so they are folded back
		// as the adapter does.
		i = fragment.galleryAdapter.wrapIndex(i, fragment.adItems);
		AdItem adItem = (AdItem) fragment.adItems.get(i);
		adItem.goTarget(fragment.getActivity());
		TrackingHelper.trackHomeBtnClick(adItem.getTitle());
	}
}
