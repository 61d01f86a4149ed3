/*
 * Click handler for one small home-circle entry at a given position: marks the TimedLinkItem read,
 * opens its link, dispatches the click by position and title, and records a home-button tracking
 * event.
 */
package com.ct.client.widget;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.model.IconClickHandler;
import com.ct.client.model.TimedLinkItem;

class HomeCircleClickListener implements View.OnClickListener {
	final WidgetHomeCirclesSmallItem item;
	final TimedLinkItem entry;
	final int position;
	
	HomeCircleClickListener(WidgetHomeCirclesSmallItem item_, TimedLinkItem data, int position) {
		this.item = item_;
		this.entry = data;
		this.position = position;
	}

    @Override
    public void onClick(View arg0) {
        entry.unread = false;
        entry.openLink(item.getContext());
        IconClickHandler.dispatch(item.getContext(), position, entry.title);
        TrackingHelper.trackHomeBtnClick(entry.title);
    }
}
