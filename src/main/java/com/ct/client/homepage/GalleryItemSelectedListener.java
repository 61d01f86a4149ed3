/*
 * Records a tracking event each time the ad gallery selects an item. The raw position is first
 * passed through the adapter's wrapIndex together with adItems, and the result indexes adItems to
 * get the title. Whether the user is on the own network decides the event label's prefix and
 * whether the position is also logged.
 */
package com.ct.client.homepage;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;

class GalleryItemSelectedListener implements
AdapterView.OnItemSelectedListener {
	final HomeFragment owner;

	GalleryItemSelectedListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		position = owner.galleryAdapter.wrapIndex(position,
				owner.adItems);
		if (!MyApplication.commManager.isOwnNetwork) {
			TrackingHelper.trackPropBtnClick("异网_欢首页_广告轮播_"
					+ owner.adItems.get(position).getTitle(), 8);
		} else {
			Logger.debug("GALLERY", "position:" + position);
			TrackingHelper.trackPropBtnClick("本网_欢首页_广告轮播_"
					+ owner.adItems.get(position).getTitle(), 8);			
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
