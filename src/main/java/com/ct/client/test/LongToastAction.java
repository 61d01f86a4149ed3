/*
 * Shows a long-duration toast pinned to the top of the screen through
 * ToastUtil.makeTextWithGravity, with a long run of digits as its text.
 */
package com.ct.client.test;

import android.view.Gravity;
import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;

class LongToastAction implements TestActivity.ClickAction {

    final TestActivity activity;

    LongToastAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Differs from ShortToastAction only in the Gravity.TOP placement, since both pass the
        // same text and Toast.LENGTH_LONG.
        ToastUtil
                .makeTextWithGravity(
                        activity.context,
                        "111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111",
                        Gravity.TOP, Toast.LENGTH_LONG).show();
    }
}
