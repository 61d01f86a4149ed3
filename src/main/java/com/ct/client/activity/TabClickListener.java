package com.ct.client.activity;

import android.view.View;

/**
 * A tap on one of the five tabs shows its list.
 */
class TabClickListener implements View.OnClickListener {
	final WapListGroup group;

	TabClickListener(WapListGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		View[] tabs = { group.tab1Layout, group.tab2Layout, group.tab3Layout, group.tab4Layout, group.tab5Layout };
		for (int i = 0; i < tabs.length; i++) {
			if (v == tabs[i]) {
				WapListGroup.showTab(group, i);
			}
		}
	}
}
