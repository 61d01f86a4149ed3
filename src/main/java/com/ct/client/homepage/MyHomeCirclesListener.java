/*
 * Links circle item events to the page. Pressing an item locks horizontal scrolling of the first
 * page and releasing unlocks it. Loading an item loads that page and refreshes the item's value.
 */
package com.ct.client.homepage;

import com.ct.client.common.MyApplication;

class MyHomeCirclesListener implements HomeCircleView.ItemChangeListener {

	final MyHomeCircles owner;
	
	MyHomeCirclesListener(MyHomeCircles owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int index) {
		owner.firstPage.setScrollEnabled(false);
	}

	@Override
	public void onItemLoading(int index) {
		owner .pageIndex = index;
		owner.loadPage(owner.pageIndex);
		// Item 3 refreshes a traffic entry instead: entry 4 when flagQ is set and there is not a
		// single flow source, otherwise entry 3. It then tells homeStateListener the item is
		// visible.
		if (index == 3) {
			if (MyApplication.communicationManager.flagQ
					&& ! HomeDataManager.hasSingleFlowSource()) {
				owner.circlesView.updateTrafficItem(4);
			} else {
				owner.circlesView.updateTrafficItem(3);
			}
			if (owner.homeStateListener != null) {
				owner.homeStateListener.onVisibilityChanged(true);
			}
		} else {
			owner.circlesView.updateItemValue(index, 1);
		}
	}

	@Override
	public void onItemReleased(int index) {
		owner.firstPage.setScrollEnabled(true);
	}

}
