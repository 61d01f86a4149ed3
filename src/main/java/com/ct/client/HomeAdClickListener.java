/*
 * Click handler for one home-screen ad. A click opens the item's target through the host's
 * activity field and records the click under the item's title.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class HomeAdClickListener
implements android.view.View.OnClickListener
{
	final HomeIconActivity activity;

    final AdItem item;

    HomeAdClickListener(HomeIconActivity activity, AdItem adItem)
    {
        super();
        this.activity = activity;
        this.item = adItem;
    }

    @Override
    public void onClick(View view)
    {
        item.goTarget(this.activity.activity);
        TrackingHelper.trackHomeBtnClick(item.getTitle());
    }
}
