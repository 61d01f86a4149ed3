/*
 * Clears the list screen's listUpdated flag. appendProducts posts it 50 ms after a page is added,
 * after which loadNextPage can request again.
 */
package com.ct.client.promotion.phone;

class PhoneShopResetLoadingTask implements Runnable {

    final PhoneShopAllProductsActivity activity;

    PhoneShopResetLoadingTask(PhoneShopAllProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listUpdated = false;

    }

}
