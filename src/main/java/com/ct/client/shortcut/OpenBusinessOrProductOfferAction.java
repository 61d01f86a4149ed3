/*
 * Opens one of two screens by the global is14Province flag from the communication manager:
 * MyBusinessActivity when it is true, ProductOfferQueryActivity otherwise.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.productoffer.ProductOfferQueryActivity;
import com.ct.client.selfservice2.MyBusinessActivity;

/**
 * 我的业务\产品与资费
 */
final class OpenBusinessOrProductOfferAction implements ShortcutAction {
    @Override
    public void open(Context context) {
        // The flag is read on every open, so the choice follows its current value.
        if (MyApplication.communicationManager.is14Province) {
            //我的业务
            context.startActivity(new Intent(context, MyBusinessActivity.class));
        }else {
            //产品与费用查询
            context.startActivity(new Intent(context, ProductOfferQueryActivity.class));
        }
    }
}
