/*
 * Shows the same long digit string as LongToastAction through plain ToastUtil.makeText, with no
 * gravity set.
 */
package com.ct.client.test;

import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;

class ShortToastAction implements TestActivity.ClickAction {

    final TestActivity activity;

    ShortToastAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // The duration passed is Toast.LENGTH_LONG, so this differs from LongToastAction only in
        // where the toast is placed.
        ToastUtil
                .makeText(
                        activity.context,
                        "111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111",
                        Toast.LENGTH_LONG).show();
    }
}
