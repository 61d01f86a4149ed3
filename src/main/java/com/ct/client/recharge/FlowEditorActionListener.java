/*
 * Handles the keyboard's action key on the flow charge screen. When the "next" action arrives
 * while payMode is 1, it hides the keyboard and consumes the event. In every other case it returns
 * false, so the editor's default handling runs.
 */
package com.ct.client.recharge;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ct.client.common.Toolkits;

class FlowEditorActionListener implements TextView.OnEditorActionListener {
    final FlowChargeFragment fragment;

    FlowEditorActionListener(FlowChargeFragment flowChargeFragment) {
        fragment = flowChargeFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT && fragment.payMode == 1) {
            Toolkits.hideKeyboard(fragment.getActivity());
            ret = true;
        }
        return ret;
    }
}
