/*
 * Consumes every group click by returning true, so tapping a group never toggles it and groups
 * stay as the code expanded them.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;
import android.widget.ExpandableListView;

/** 父控件的监听器 **/
class ShareHistoryGroupClickListener implements
		ExpandableListView.OnGroupClickListener {

	final ShareHistoryFragment fragment;

	ShareHistoryGroupClickListener(ShareHistoryFragment outerClass) {
		fragment = outerClass;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// 实现父Item不可点击效果
		 return true;

	}

}
