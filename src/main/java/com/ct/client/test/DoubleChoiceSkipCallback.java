/*
 * DoubleChoiceDialogAction registers this as the dialog's back-press callback; it shows a short
 * toast on the context of that action's activity.
 */
package com.ct.client.test;

import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.widget.callback.ActionCallback;

class DoubleChoiceSkipCallback implements ActionCallback {

    final DoubleChoiceDialogAction action;

    /**
     * Holds the action only to reach its activity's context later.
     */
    DoubleChoiceSkipCallback(DoubleChoiceDialogAction doubleChoiceDialogAction) {
        action = doubleChoiceDialogAction;
    }

    @Override
    public void onCallback() {
        ToastUtil.makeText(action.activity.context, "B提示框跳过",
                Toast.LENGTH_SHORT).show();
    }

}
