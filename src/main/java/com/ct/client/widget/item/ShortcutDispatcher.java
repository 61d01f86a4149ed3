/*
 * Maps a numeric shortcut id to a log line and a tracking call tagged with the caller's string.
 * Ids 2 and 3 send no tracking. Id 3 instead broadcasts ACTION_QUERYCATELOG_DRAWER, but only while
 * QueryCatelogFragment's static drawerOpen flag is set. Any id other than 0 to 4, 8 or 9 matches
 * no case and does nothing.
 */
package com.ct.client.widget.item;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.TrackingHelper;
import com.ct.client.selfservice2.QueryCatelogFragment;

/**
 * 快捷方式的分派
 */
public class ShortcutDispatcher {

	public static void dispatch(Context context, int id, String tag) {

		switch (id) {
		case 0:
			Logger.log("mGoActivityCallBack ICONTYPE_HOME");
			TrackingHelper.trackHome(tag);
			break;

		case 1:
			Logger.log("mGoActivityCallBack ICONTYPE_QUERY_PHONE");
			TrackingHelper.trackQueryPhone(tag);
			break;

		case 2:
			Logger.log("mGoActivityCallBack ICONTYPE_QUERY_BOARDBAND");
			break;

		case 3:
			Logger.log("mGoActivityCallBack ICONTYPE_QUERY_FAST");
			if (QueryCatelogFragment.drawerOpen) {
				Intent intent = new Intent();
				intent.setAction("ACTION_QUERYCATELOG_DRAWER");
				context.sendBroadcast(intent);
			}
			break;

		case 4:
			Logger.log("mGoActivityCallBack ICONTYPE_MORE");
			TrackingHelper.trackMore(tag);
			break;
		case 8:
			Logger.log("mGoActivityCallBack ICONTYPE_HOME_MY_CHANNEL");
			TrackingHelper.trackMyChannel(tag);
			break;
		case 9:
			Logger.log("mGoActivityCallBack ICONTYPE_MYSIGNIN");
			// Unlike the other tracked ids, this one uses the generic track call with the fixed
			// value 3.
			TrackingHelper.track(tag, 3);
			break;
		}
	}
}
