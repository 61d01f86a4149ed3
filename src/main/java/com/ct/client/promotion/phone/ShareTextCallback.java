/*
 * Listener that the product detail fragment notifies when the product id changes. It stores the
 * new id on the activity, requests that product's info, then refreshes the share bar. The id is
 * stored first so that the fetch is made with the new id.
 */
package com.ct.client.promotion.phone;

class ShareTextCallback implements ProductDetailFragment.ProductIdListener {
    final ProductInfoActivity activity;

    ShareTextCallback(ProductInfoActivity productInfoActivity) {
        this.activity = productInfoActivity;
    }

    @Override
    public void onProductIdChanged(String productId) {
        activity.productId = productId;

        activity.fetchProductInfo(activity.productId);

        activity.refreshShareBar();
    }
}
