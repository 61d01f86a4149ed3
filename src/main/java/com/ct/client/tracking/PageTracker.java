package com.ct.client.tracking;

import android.content.Context;

import com.ct.client.common.TrackingHelper;

/**
 * Reports a page view of the first client version through the app's tracking facade.
 */
public class PageTracker {

	public static void track(Context context, PageId pageId) {
		if (pageId != null) {
			TrackingHelper.startActivity(pageId.name());
		}
	}
}
