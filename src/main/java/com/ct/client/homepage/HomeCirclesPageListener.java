/*
 * Passes page events from the usage view on to the owner's home listener when one is set, then
 * adds its own work. Item selection adds tracking; the default and call items post refresh
 * requests 1 and 2 to the owner's refresh handler; the points item adds nothing.
 */
package com.ct.client.homepage;

import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;

class HomeCirclesPageListener implements HomeUsageView.HomeActionListener {
    final MyHomeCircles owner;

    HomeCirclesPageListener(MyHomeCircles owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int index) {
        if(owner.homeListener != null) {
            owner.homeListener.onItemSelected(index);
        }

        // For own-network users, any selection logs one event for each of the five slot titles,
        // not just for the selected index.
        if(MyApplication.userInfo.isOwnNetwork) {
            for (int i = 0; i < 5; i++) {
                TrackingHelper.trackEvent(
                        "\u5f02\u7f51_\u6b22\u9996\u9875_\u4e94\u5706\u76d8_" + HomeCirclesManager.slots[i].title, 8);
            }
        }
    }

    @Override
    public void onDefaultItem() {
        if(owner.homeListener != null) {
            owner.homeListener.onDefaultItem();
        }

        owner.refreshHandler.post(1);
    }

    @Override
    public void onCallItem() {
        if(owner.homeListener != null) {
            owner.homeListener.onCallItem();
        }

        owner.refreshHandler.post(2);
    }

    @Override
    public void onPointsItem() {
        if(owner.homeListener != null) {
            owner.homeListener.onPointsItem();
        }

    }
}
