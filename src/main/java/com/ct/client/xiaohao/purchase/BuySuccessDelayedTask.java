package com.ct.client.xiaohao.purchase;

/**
 * Opens the contacts if the click count is greater than 5, then resets the click count.
 * 
 */
class BuySuccessDelayedTask implements Runnable {

    /**
     * Posted by the confirm button. It reads the click count collected by BuySuccessStateListener.
     */
    final BuySuccessFragment buySuccessFragment;

    BuySuccessDelayedTask(BuySuccessFragment buySuccessFragment) {
        this.buySuccessFragment = buySuccessFragment;
    }

    @Override
    public void run() {
        // Opens contacts only if more than five clicks happened before the task runs. For example,
        // 6 clicks within the 1000 ms delay open contacts.
        if (buySuccessFragment.clickCount > 5) {
            // open contacts.
            buySuccessFragment.openContacts();
        }
        // The count is reset whether or not contacts were opened, so each delay window counts from
        // zero.
        buySuccessFragment.clickCount = 0;
    }

}
