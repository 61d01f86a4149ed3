/*
 * Applies the server's open status for the sub-number to the shared model and to
 * ShutdownFragment's checkbox.
 */
package com.ct.client.xiaohao.settings;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.XhIsOpenResponse;
import com.ct.client.communication.task.ResultCallback;

class IsOpenCallback implements ResultCallback {

    final ShutdownFragment fragment;

    IsOpenCallback(ShutdownFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * revertSwitch flips whatever the box shows now; after setupPushSwitch has checked it, a
     * failed status query leaves it unchecked.
     */
    public void onFailure(Object o) {
        fragment.revertSwitch();
    }

    public void onSuccess(Object o) {
        if((o instanceof XhIsOpenResponse)) {
            XhIsOpenResponse rsp = (XhIsOpenResponse)o;
            if(rsp.isSuccess()) {
                MyApplication.xiaohaoModel.info.enabled = rsp.isOpen();
                // The listener is detached while setChecked runs, so CheckChangeListener sends no
                // set-open request for this update; the same listener is then restored.
                fragment.pushCheckBox.setOnCheckedChangeListener(null);
                fragment.pushCheckBox.setChecked(rsp.isOpen());
                fragment.pushCheckBox.setOnCheckedChangeListener(fragment.checkListener);
            }
        }
    }
}
