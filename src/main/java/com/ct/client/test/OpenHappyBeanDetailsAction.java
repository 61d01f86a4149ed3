package com.ct.client.test;

import com.ct.client.promotion.PromotionNavigator;

/**
 * Opens happy bean details through the PromotionNavigator singleton, passing the test activity, a
 * null second argument and false.
 */
class OpenHappyBeanDetailsAction implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenHappyBeanDetailsAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        PromotionNavigator.getInstance().goHappyBeanDetails(activity, null, false);
    }
}
