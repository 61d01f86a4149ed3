package com.ct.client.phonenum;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener
{
    final PhoneNumForBdProductActivity activity;

    SearchActionListener(PhoneNumForBdProductActivity activity)
    {

        this.activity = activity;
    }

    /**
     * Only the search action is consumed. Returning false for any other action lets the editor's
     * default handling run.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean result = false;
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3)
        {
            activity.onSearch(null);
            result = true;
        }
        return result;
    }
}
