/*
 * Takes the discount query result for MainActivity and copies its parts into static fields of the
 * recharge screens. Call discounts and phone-bill tips go to ServiceTokenCallback, flow discounts
 * and tips go to FlowChargeFragment, and one value goes to FixedLineChargeFragment. After every
 * field is stored, it sends ACTION_SET_DISCOUNT only when RechargeMainFragment.hasAnyDiscount()
 * returns true. A failure is only logged and leaves the earlier static values in place.
 */
package com.zentarel.client;

import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.QryDiscountResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.recharge.ServiceTokenCallback;
import com.ct.client.recharge.FixedLineChargeFragment;
import com.ct.client.recharge.FlowChargeFragment;
import com.ct.client.recharge.RechargeMainFragment;

class DiscountQueryCallback implements ResultCallback {
    final MainActivity mainActivity;

    DiscountQueryCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFailure(final Object response) {
        Logger.log("QryDiscountTask fail");
    }

    @Override
    public void onSuccess(Object response) {
        Logger.log("QryDiscountTask succ");

        // 通话折扣
        final QryDiscountResponse discountResponse = (QryDiscountResponse) response;
        ServiceTokenCallback.discountInfos = discountResponse.getCallDiscounts();

        FlowChargeFragment.discountList = discountResponse.getFlowDiscounts();

        ServiceTokenCallback.wxtsTip = discountResponse.getHfWxts();
        ServiceTokenCallback.prepaidTip = discountResponse.getHfWxtsCard();
        FlowChargeFragment.wxtsTip = discountResponse.getLlWxts();
        FlowChargeFragment.cardWxts = discountResponse.getLlWxtsCard();
        // This value does not come from the response; it copies the llbConfig currently held by
        // the shared communication manager.
        FlowChargeFragment.llbConfig = MyApplication.commManager.llbConfig;
        FixedLineChargeFragment.phoneNumber = discountResponse.getGhWxts();

        // This check runs after all assignments; when it returns false, the new values stay stored
        // but no broadcast is sent.
        if (!RechargeMainFragment.hasAnyDiscount()) {
            return;
        }
        final Intent intent = new Intent("ACTION_SET_DISCOUNT");
        mainActivity.context.sendBroadcast(intent);
    }
}
