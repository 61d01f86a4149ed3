/*
 * Joins the gift names from a gifts response into one string and passes it to each package
 * fragment whose type flag is set on SelectPhonenumPackageActivity.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.response.GetGiftsResponse;
import com.ct.client.communication.response.model.GiftsItem;
import com.ct.client.communication.task.ResultCallback;

class GiftsNameCallback implements ResultCallback{

	final SelectPhonenumPackageActivity activity;

	GiftsNameCallback(SelectPhonenumPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		GetGiftsResponse res = (GetGiftsResponse) response;
		
		// Replaces the activity's gift list with the response's list.
		activity.gifts = res.giftsItemList;
		String name = "";
		for (int i = 0; i < activity.gifts.size(); i++) {
			// Names are joined with no separator: "A" and "B" give "AB"; an empty list gives "".
			name += ((GiftsItem) activity.gifts.get(i)).name;
		}
		// The three flags are checked on their own, so more than one fragment can receive the
		// text.
		if(activity.isType884)
			activity.pkg3gFragment.showGiftText(name);
		if(activity.isType883)
			activity.pkgYoungFragment.setGiftText(name);
		if(activity.isType881)
			activity.pkgYunFragment.setGiftText(name);
	}

	/**
	 * A failure leaves the gift text unchanged.
	 */
	@Override
	public void onFailure(Object response) {
		
	}

}
