/*
 * Starts the activity's search when the keyboard's search action is pressed. It returns true in
 * that case, so the action counts as handled. Every other action returns false and is left to the
 * default handling.
 */
package com.ct.client.phonenum;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener
{
    final PhoneNumForBdProductActivity activity;

    SearchActionListener(PhoneNumForBdProductActivity activity)
    {

        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            activity.onSearch(null);
            result = true;
        }
        return result;
    }
}
