/*
 * Runs the main activity's search when the keyboard's search action fires.
 */
package com.ct.client.phoneshop;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索文本框动作
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final PhoneShopMainActivity activity;

    SearchEditorActionListener(final PhoneShopMainActivity a) {
        activity = a;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The labeled block returns true only for IME_ACTION_SEARCH, marking that action as
        // handled; every other action returns false, so the default handling still runs.
        deal: {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity.search();
                break deal;
            }
            return false;
        }
        return true;
    }
}
