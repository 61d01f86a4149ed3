/*
 * Handles a tap on an ad in the sign-in screen's gallery. It converts the tapped position with the
 * adapter's wrapIndex, opens that ad's target and records the click under the ad's title with
 * category 3.
 */
package com.ct.client.myinfo;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.TrackingHelper;

class AdItemClickListener implements AdapterView.OnItemClickListener{
	final MySignInActivity activity;
	AdItemClickListener(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The converted index replaces the raw position before any list access, so the launch and
		// the tracking call both read the same entry of adItems.
		position = activity.galleryAdapter.wrapIndex(position, activity.adItems);
		activity.adItems.get(position).goTarget(activity);
		TrackingHelper.trackPropBtnClick(activity.adItems.get(position).getTitle(), 3);
	}
}
