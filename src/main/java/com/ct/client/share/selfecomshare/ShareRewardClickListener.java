/*
 * On tap, calls PromotionNavigator.goHappyBeanDetails with null and false, then logs the tap.
 * SharePopup's context must be an Activity, or the cast throws.
 */
package com.ct.client.share.selfecomshare;

import android.app.Activity;
import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.promotion.PromotionNavigator;

class ShareRewardClickListener implements View.OnClickListener {

    final SharePopup controller;

    ShareRewardClickListener(SharePopup sharePopup) {
        this.controller = sharePopup;
    }

    @Override
    public void onClick(View view) {
        PromotionNavigator.getInstance().goHappyBeanDetails((Activity) controller.context, null,false);
        Logger.info("Lew", "收益");
    }
}
