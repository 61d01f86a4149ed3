/*
 * Starts the activity's search when the keyboard's search action fires, passing null as the view.
 */
package com.ct.client.phonenum;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PhoneSearchEditorActionListener implements TextView.OnEditorActionListener {
    final PhoneNumActivity activity;

    PhoneSearchEditorActionListener(PhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes only the search action; any other action returns false so the
        // default editor handling still runs.
        boolean ret = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onSearch(null);
            ret = true;
        }
        return ret;
    }
}
