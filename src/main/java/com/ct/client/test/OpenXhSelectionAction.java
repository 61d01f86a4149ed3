/*
 * Click action that builds a minimal OrderInfo whose number item carries the phone number "123"
 * and hands it, with RESULT_OK, to PayFragment.launchPaymentResult.
 */
package com.ct.client.test;

import android.app.Activity;

import com.ct.client.communication.response.model.XhSelectionListItem;
import com.ct.client.xiaohao.model.OrderInfo;
import com.ct.client.xiaohao.purchase.PayFragment;

class OpenXhSelectionAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    OpenXhSelectionAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        OrderInfo orderInfo = new OrderInfo();
        // numberItem has to be created first, or the write to its phoneNumber field below would
        // throw NullPointerException.
        orderInfo.numberItem = new XhSelectionListItem();
        orderInfo.numberItem.phoneNumber = "123";
        PayFragment.launchPaymentResult(activity.activity, Activity.RESULT_OK , orderInfo);
    }
}
