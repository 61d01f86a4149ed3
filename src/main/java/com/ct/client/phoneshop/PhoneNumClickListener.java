/*
 * Opens PhoneNumForBdProductActivity with the activity's product id and 4G flag, and starts it for
 * a result, so its result returns to the webkit activity under request code 0.
 */
package com.ct.client.phoneshop;

import android.content.Intent;
import android.view.View;

import com.ct.client.phonenum.PhoneNumForBdProductActivity;

/**
 * 选择号码
 */
class PhoneNumClickListener implements View.OnClickListener {

    final CommPhoneShopWebkitActivity activity;

    PhoneNumClickListener(final CommPhoneShopWebkitActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity,
                PhoneNumForBdProductActivity.class);
        intent.putExtra("PRODUCT_ID", activity.productId);
        intent.putExtra("IS_FOR_4G", activity.is4G);
        activity.startActivityForResult(intent, 0);
    }
}
