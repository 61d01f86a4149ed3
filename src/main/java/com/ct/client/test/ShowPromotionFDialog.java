package com.ct.client.test;

import com.ct.client.promotion.PromotionNavigator;

class ShowPromotionFDialog implements TestActivity.ClickAction {
    final TestActivity activity;

    ShowPromotionFDialog(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Passes null as the second argument, so goCallSettings must handle null.
        PromotionNavigator.getInstance().goCallSettings(activity, null);
    }
}
