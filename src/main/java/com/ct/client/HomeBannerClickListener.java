/*
 * Click handler bound to one banner item; a click navigates to the item's target through the
 * host's activity and logs the item's title through the tracking helper.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class HomeBannerClickListener
implements android.view.View.OnClickListener
{
	final HomeIconActivity activity;

	final AdItem item;

	HomeBannerClickListener(HomeIconActivity activity, AdItem adItem)
    {
        super();
        this.activity = activity;
        this.item = adItem;
    }

	@Override
	public void onClick(View view)
	{
		item.goTarget(activity.activity);
		TrackingHelper.trackHomeBtnClick(item.getTitle());
	}
}
