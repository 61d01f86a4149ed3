/*
 * Starts ProductOfferAddActivity from the owning navigator's context with no extras at all, the
 * only action here that passes no data to its screen.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.productoffer.ProductOfferAddActivity;

class ProductOfferAddAction
        implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    ProductOfferAddAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.context.startActivity(new Intent(this.owner.context, ProductOfferAddActivity.class));
    }
}
