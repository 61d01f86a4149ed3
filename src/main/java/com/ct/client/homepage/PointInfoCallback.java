/*
 * Fills the points card (slot 4 of HomeDataManager.items) with point amounts and ad links from a
 * points-info response. It then posts what 4 to the owner's handler, with arg1 0 after success and
 * -1 after failure. onSuccess reads res.adConfig directly, so both the response and its ad config
 * must be non-null there.
 */
package com.ct.client.homepage;

import static com.ct.client.homepage.HomeDataManager.items;

import android.os.Message;

import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.HgoPtInfoResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.model.TimedLinkItem;

class PointInfoCallback implements ResultCallback {

    final HomeDataManager owner;

    PointInfoCallback(HomeDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        HgoPtInfoResponse res = (HgoPtInfoResponse) data;

        // 积分部分
        items[4].title = res.adConfig.mainTitle;
        items[4].subtitle = res.adConfig.subTitle;
        // total shows the current point balance and current shows the points due to expire. "-"
        // replaces values that Toolkits.isNullString flags.
        items[4].total = Toolkits.isNullString(res.currentPoint) ? "-" : res.currentPoint;
        items[4].current = Toolkits.isNullString(res.expirePoint) ? "-" : res.expirePoint;
        // The ratio is fixed at 1, so the points card always shows as full.
        items[4].ratio = 1;
        items[4].label = "积分";
        items[4].unit = "分";
        // The list is cleared before filling, so repeated refreshes replace the ad list instead of
        // growing it.
        items[4].adItems.clear();
        for (AdItem ad : res.adConfig.adItemList) {
            TimedLinkItem item = new TimedLinkItem(owner.context, "", ad.getOrder(), ad.getIconUrl(), ad.getTitle(), ad.getLinkType(), ad.getLink());
            items[4].adItems.add(item);
        }
        if (owner.handler != null) {
            Message msg = new Message();
            msg.what = 4;
            msg.arg1 = 0;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(Object data) {

        if (data != null) {
            HgoPtInfoResponse res = (HgoPtInfoResponse) data;

        }
        // A failure leaves card 4 holding whatever it showed before, either placeholders or
        // earlier data.
        if (owner.handler != null) {
            Message msg = new Message();
            msg.what = 4;
            msg.arg1 = -1;
            owner.handler.sendMessage(msg);
        }
    }
}
