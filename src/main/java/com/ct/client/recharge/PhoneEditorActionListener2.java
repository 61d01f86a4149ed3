/*
 * In bank mode only, the Next action on the phone field hides the keyboard and consumes the event.
 * Otherwise it returns false and the default Next handling applies.
 */
package com.ct.client.recharge;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ct.client.common.util.InputUtil;

class PhoneEditorActionListener2 implements TextView.OnEditorActionListener {

    private final FlowChargeFragment owner;

    PhoneEditorActionListener2(FlowChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT
                && owner.payMode == 1) {
            InputUtil.hideKeyboard(owner.getActivity());
            return true;
        }
        return false;
    }
}
