/*
 * Runs when the back-button fade-out ends. It hides the back button, clears the items layout,
 * collapses the item at the current page, signals the switch listener if one is set, and then has
 * the circle view show the current page's item data again.
 */
package com.ct.client.homepage;

import android.view.View;

class ActionDoneCallback implements StaggeredViewAnimator.OnFinishListener {
    final HomeCirclesClickListener owner;

    ActionDoneCallback(HomeCirclesClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.owner.backButton.setVisibility(View.GONE);
        // The click handler turned clicks off when the fade-out started, so they must be turned
        // back on here or the button stays dead the next time it is shown.
        owner.owner.backButton.setClickable(true);
        owner.owner.setItemsLayout(false, "", "");
        ((HomeUsageView)owner.owner.circleView).collapseItem(owner.owner.currentPage);
        // onFlowToggled(false) is the counterpart of onFlowToggled(true), which is sent when index 3
        // closes.
        if(owner.owner.switchListener != null) {
            owner.owner.switchListener.onFlowToggled(false);
        }
        ((HomeUsageView)owner.owner.circleView).showItemData(owner.owner.currentPage, 0);
    }
}
