/*
 * Caches discount data from a discount query in static fields shared by the recharge fragments.
 * Then, if the owning fragment is still attached, it broadcasts ACTION_SET_DISCOUNT when any
 * discount exists and opens the configured llbConfig link. Failures are only logged.
 */
package com.ct.client.recharge;

import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.QryDiscountResponse;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.task.ResultCallback;

/*
     * 缓存优惠信息
     */
class DiscountQueryCallback2 implements ResultCallback {
    final FlowChargeFragment owner;

    DiscountQueryCallback2(FlowChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        Logger.info("QryDiscountTask succ");
        QryDiscountResponse response = (QryDiscountResponse) object;
        // The static caches are written before the attach check, so they are updated even after
        // the page has gone.
        ServiceTokenCallback.discountInfos = response.getCallDiscounts();
        FlowChargeFragment.discountList = response.getFlowDiscounts();
        ServiceTokenCallback.wxtsTip = ((QryDiscountResponse) object).getHfWxts();
        ServiceTokenCallback.prepaidTip = ((QryDiscountResponse) object).getHfWxtsCard();
        FlowChargeFragment.wxtsTip = ((QryDiscountResponse) object).getLlWxts();
        FlowChargeFragment.cardWxts = ((QryDiscountResponse) object).getLlWxtsCard();
        FlowChargeFragment.llbConfig = MyApplication.commManager.llbConfig;
        // The fixed-line fragment's phoneNumber field receives the getGhWxts text.
        FixedLineChargeFragment.phoneNumber = ((QryDiscountResponse) object).getGhWxts();

        // getActivity is null once the fragment is detached; stopping here avoids sending a
        // broadcast or opening a link without a Context.
        if (owner.getActivity() == null) {
            return;
        }

        // The broadcast is sent only when RechargeMainFragment reports at least one discount in
        // the caches just filled.
        if (RechargeMainFragment.hasAnyDiscount()) {
            Intent discountIntent = new Intent("ACTION_SET_DISCOUNT");
            owner.getActivity().sendBroadcast(discountIntent);
        }

        // While the page is attached, every successful query ends by opening the llbConfig link,
        // whether or not a discount was found.
        CommonLinkItem link = new CommonLinkItem();
        link.linkType = FlowChargeFragment.llbConfig.linkType;
        link.link = FlowChargeFragment.llbConfig.link;

        link.goTarget(owner.getActivity());
    }

    @Override
    public void onFailure(Object object) {
        Logger.info("QryDiscountTask fail");
    }
}
