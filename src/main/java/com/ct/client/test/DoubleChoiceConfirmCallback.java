/*
 * Serves as the sure-button callback of the dialog that DoubleChoiceDialogAction builds, showing a
 * short toast on that action's activity context.
 */
package com.ct.client.test;

import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.widget.callback.ActionCallback;

class DoubleChoiceConfirmCallback implements ActionCallback {

    final DoubleChoiceDialogAction action;

    /**
     * The action is kept only to reach its activity's context when the callback fires.
     */
    DoubleChoiceConfirmCallback(
            DoubleChoiceDialogAction doubleChoiceDialogAction) {
        action = doubleChoiceDialogAction;
    }

    @Override
    public void onCallback() {
        ToastUtil.makeText(action.activity.context, "B提示框确认",
                Toast.LENGTH_SHORT).show();
    }

}
