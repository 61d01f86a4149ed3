/*
 * Opens the target of the clicked gallery ad and tracks the click by the ad's title.
 */
package com.ct.client.homepage;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class HomeHuanItemClickListener implements AdapterView.OnItemClickListener {
	final HomeHuanActivity owner;

	HomeHuanItemClickListener(HomeHuanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		int position = i;
		// The gallery position can exceed the real count. With galleryCount 5, position 12 maps to
		// index 2 in adItems.
		if (position >= owner.galleryCount) {
			position = position % owner.galleryCount;
		}
		AdItem adItem = owner.adItems.get(position);
		adItem.goTarget(owner.context);
		TrackingHelper.trackHomeBtnClick(adItem.getTitle());
	}
}
