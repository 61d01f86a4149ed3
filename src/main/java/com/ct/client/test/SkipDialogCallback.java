/*
 * Serves as the back-press callback for the dialog SkipDialogAction builds, showing a short toast
 * with the same text ConfirmDialogCallback uses.
 */
package com.ct.client.test;

import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.widget.callback.ActionCallback;

class SkipDialogCallback implements ActionCallback {

    final SkipDialogAction action;

    SkipDialogCallback(SkipDialogAction skipDialogAction) {
        action = skipDialogAction;
    }

    @Override
    public void onCallback() {
        ToastUtil.makeText(action.activity.context, "A提示框", Toast.LENGTH_SHORT)
                .show();
    }

}
