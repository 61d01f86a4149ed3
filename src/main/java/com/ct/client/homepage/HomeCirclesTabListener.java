/*
 * Keeps first-page scrolling and the owner's current page in step with the usage view's items.
 * Scrolling is turned off while an item is open and turned back on when it is refreshed. When an
 * item closes, it becomes the current page and its layout is refreshed. Index 3 picks a flow
 * display and index 0 picks a voice display, each notifying its own listener; other indexes show
 * item data with argument 3.
 */
package com.ct.client.homepage;

import com.ct.client.common.MyApplication;

class HomeCirclesTabListener implements HomeUsageView.HomeItemListener {
    final MyHomeCircles owner;

    HomeCirclesTabListener(MyHomeCircles owner) {
        this.owner = owner;
    }

    @Override
    public void onItemOpened(int index) {
        owner.firstPageScroll.setScrollEnabled(false);
    }

    @Override
    public void onItemClosed(int index) {
        owner.currentPage = index;
        owner.refreshItemsLayout(index);
        if(index == 3) {
            // Argument 4 is used only when location is enabled and the flow is not single-option;
            // otherwise the argument is 3.
            if(MyApplication.userInfo.locationEnabled && !HomeCirclesManager.isFlowSingleOption()) {
                ((HomeUsageView) owner.circleView).showFlowData(4);
            }
            else {
                ((HomeUsageView) owner.circleView).showFlowData(3);
            }
            if(owner.switchListener != null) {
                owner.switchListener.onFlowToggled(true);
            }
        }
        else if(index == 0) {
            if(MyApplication.userInfo.locationEnabled && !HomeCirclesManager.isFixedSingleOption()) {
                ((HomeUsageView) owner.circleView).showVoiceData(4);
            }
            else {
                ((HomeUsageView) owner.circleView).showVoiceData(3);
            }
            if(owner.flowSwitchListener != null) {
                owner.flowSwitchListener.onVisibilityChanged(true);
            }
        }
        else {
            ((HomeUsageView) owner.circleView).showItemData(index, 3);
        }
    }

    @Override
    public void onItemRefreshed(int index) {
        owner.firstPageScroll.setScrollEnabled(true);
    }
}
