/*
 * Reset action: clears the fragment's filter, empties the keyword box through the clear-icon
 * handler and resets every option group found in the container.
 */
package com.ct.client.promotion.phonenum;

import android.view.View;

class ResetRunnable implements Runnable {
    final PhoneNumFilterFragment fragment;

    ResetRunnable(PhoneNumFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.filterParams.clear();
        // Passing null works because onRightClick ignores its view argument.
        fragment.onRightClick(null);

        // 重置各选项卡
        for (int i = 0; i < fragment.container.getChildCount(); i++) {
            View child = fragment.container.getChildAt(i);
            if (child.getTag() instanceof FilterItemHolder) {
                ((FilterItemHolder) child.getTag()).reset();
            }
        }
    }
}
