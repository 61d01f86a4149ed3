/*
 * Opens ProductOfferAddActivity through a plain explicit intent with no extras.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.productoffer.ProductOfferAddActivity;

/**
 *  产品订购
 */
final class OpenProductOfferAddAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        //产品订购页面
        context.startActivity(new Intent(context, ProductOfferAddActivity.class));
    }
}
