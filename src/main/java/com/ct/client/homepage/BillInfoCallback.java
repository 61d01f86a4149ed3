/*
 * Fills the balance card (slot 2 of the static HomeDataManager.items array) from a bill-info
 * response and from the charge and balance strings held by MyApplication.communicationManager. It
 * then posts a Message with what 2 to the owner's handler. arg1 is 0 after success and -1 after
 * failure, and nothing is posted when the owner has no handler. The card objects must already
 * exist, which HomeDataManager.load ensures before it starts this task.
 */
package com.ct.client.homepage;

import static com.ct.client.homepage.HomeDataManager.items;

import android.os.Message;

import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.HgoBillInfoResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.model.TimedLinkItem;

class BillInfoCallback implements ResultCallback {

    final HomeDataManager owner;

    BillInfoCallback(HomeDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        HgoBillInfoResponse res = (HgoBillInfoResponse) data;

        // 余额部分
        items[2].total = Toolkits.isNullString(MyApplication.communicationManager.sumCharge) ? "-" : MyApplication.communicationManager.sumCharge;
        items[2].label = "当前话费";
        items[2].unit = "元";
        // The ratio is fixed at 1, so the balance card always shows as full whatever the amounts
        // are.
        items[2].ratio = 1;
        String bigBalancePre = res.totalBalance;
        if (bigBalancePre != null && bigBalancePre.contains("-")) {
        }
        items[2].title = res.adConfig.mainTitle;
        items[2].subtitle = res.adConfig.subTitle;
        items[2].current = Toolkits.isNullString(MyApplication.communicationManager.balance) ? "-" : MyApplication.communicationManager.balance;
        // Ads are appended to the card's existing list without clearing it, so only a fresh card
        // from HomeDataManager.load starts with an empty list.
        for (AdItem ad : res.adConfig.adItemList) {
            TimedLinkItem item = new TimedLinkItem(owner.context, "", ad.getOrder(), ad.getIconUrl(), ad.getTitle(), ad.getLinkType(), ad.getLink());
            items[2].adItems.add(item);
        }
        if (owner.handler != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = 0;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(Object data) {

        if (owner.handler != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = -1;
            owner.handler.sendMessage(msg);
        }
    }
}
