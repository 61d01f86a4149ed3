/*
 * Handles the reply to ShutdownFragment's set-open request. Success records the new state,
 * announces the change and closes the screen. A failed request or an unsuccessful reply puts the
 * checkbox back.
 */
package com.ct.client.xiaohao.settings;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.XhSetOpenResponse;
import com.ct.client.communication.task.ResultCallback;

class SetOpenCallback implements ResultCallback {
    final ShutdownFragment fragment;

    SetOpenCallback(ShutdownFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(Object o) {
        ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.tipForReqFailed));
        fragment.revertSwitch();
    }

    /**
     * The box already shows the user's choice, so its checked state is what gets stored; the local
     * broadcast with action $notify.xiaohao.data.has.changed reaches only receivers inside this
     * app.
     */
    public void onSuccess(Object o) {
        if ((o instanceof XhSetOpenResponse)) {
            XhSetOpenResponse rsp = (XhSetOpenResponse) o;
            // The result description is shown whether or not the reply reports success.
            ToastUtil.show(fragment.getActivity(), rsp.getResultDesc());
            if (rsp.isSuccess()) {
                MyApplication.xiaohaoModel.info.enabled = fragment.pushCheckBox.isChecked();
                Intent intent = new Intent("$notify.xiaohao.data.has.changed");
                LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
                fragment.getActivity().finish();
            } else {
                fragment.revertSwitch();
            }
        }

    }
}
