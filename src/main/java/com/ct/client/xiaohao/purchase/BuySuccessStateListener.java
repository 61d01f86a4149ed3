package com.ct.client.xiaohao.purchase;

import android.view.View;

/**
 * This listener is used only for debugging. Each click increases the click count and switches the page to the
 * next purchase state: handling, failed handling package, failed order or auth, failed verified and success.
 * 
 */
class BuySuccessStateListener implements View.OnClickListener {

    final BuySuccessFragment buySuccessFragment;

    BuySuccessStateListener(BuySuccessFragment buySuccessFragment) {
        this.buySuccessFragment = buySuccessFragment;
    }

    @Override
    public void onClick(View v) {
        buySuccessFragment.clickCount++;
        // Clicks cycle through the states: 1 processing, 2 package failed, 3 order or auth failed,
        // 4 admin check failed, 5 success. A count of 6, 12 and so on hits no case, so the page
        // stays as it is.
        switch (buySuccessFragment.clickCount % 6) {
            case 1:
                buySuccessFragment.state = BuySuccessFragment.PurchaseState.HANDLING_PACKAGE;
                buySuccessFragment.showProcessingState();
                break;
            case 2:
                buySuccessFragment.state = BuySuccessFragment.PurchaseState.FAILED_HANDLING_PACKAGE;
                buySuccessFragment.showFailedState();
                break;
            case 3:
                buySuccessFragment.state = BuySuccessFragment.PurchaseState.FAILED_ORDER_OR_AUTH;
                buySuccessFragment.showFailedState();
                break;
            case 4:
                buySuccessFragment.state = BuySuccessFragment.PurchaseState.FAILED_VERIFIED;
                buySuccessFragment.showFailedState();
                break;
            case 5:
                buySuccessFragment.state = BuySuccessFragment.PurchaseState.SUCC;
                buySuccessFragment.showSuccessState();
                break;

        }
    }
}
