/*
 * Opens call settings through the PromotionNavigator singleton, passing the test activity itself
 * and null as the second argument.
 */
package com.ct.client.test;

import com.ct.client.promotion.PromotionNavigator;

class OpenCallSettingsAction implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenCallSettingsAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        PromotionNavigator.getInstance().goCallSettings(activity, null);
    }
}
