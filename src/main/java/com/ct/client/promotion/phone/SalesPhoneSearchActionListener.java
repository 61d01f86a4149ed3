package com.ct.client.promotion.phone;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;

class SalesPhoneSearchActionListener implements TextView.OnEditorActionListener {

    private final SalesPhoneFragment outer;

    SalesPhoneSearchActionListener(SalesPhoneFragment fragment) {
        outer = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputUtil.hideKeyboard(outer.getActivity());
            // A non-blank keyword restarts from the first page. A blank one only loads the next
            // page, unless the list was loaded with a keyword.
            if (!StringUtils.isEmpty(outer.searchEdit.getText().toString().trim())
                    || !StringUtils.isEmpty(outer.requestedKeyWord.trim())) {
                outer.restartSearch();
            } else {
                outer.loadNextPage();
            }
        }
        // Returning false leaves the action unconsumed so default handling still runs.
        return false;
    }

}
