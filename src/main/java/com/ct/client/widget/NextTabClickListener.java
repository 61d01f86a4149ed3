/*
 * Moves the points tab pager one page forward, using the position shared with the tab group.
 */
package com.ct.client.widget;

import android.view.View;

/**
 * 我的积分明细中点击下一页的事件处理器。
 */
class NextTabClickListener implements View.OnClickListener {
	final MyPointsTabGroup tabGroup;
	
	NextTabClickListener(MyPointsTabGroup tabGroup) {
		this.tabGroup = tabGroup;
	}

	@Override
	public void onClick(View v) {
		tabGroup.position++;
		// The position is raised before this check. With 3 pages, a click at position 2 makes it
		// 3, and no page change happens.
		if(tabGroup.pager != null && tabGroup.position < tabGroup.pager.getAdapter().getCount())
			tabGroup.pager.setCurrentItem(tabGroup.position);
		}
}
