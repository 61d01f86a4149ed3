package com.ct.client.test;

import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.widget.callback.ActionCallback;

class ConfirmDialogCallback implements ActionCallback {

    final ConfirmDialogAction action;

    ConfirmDialogCallback(ConfirmDialogAction confirmDialogAction) {
        action = confirmDialogAction;
    }

    @Override
    public void onCallback() {
        // Registered through setSureCallback in ConfirmDialogAction; shows a short toast on that
        // action's context.
        ToastUtil.makeText(action.activity.context, "A提示框", Toast.LENGTH_SHORT)
                .show();
    }

}
