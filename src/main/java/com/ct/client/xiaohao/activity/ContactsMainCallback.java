/*
 * Receives the result of the main account-info request for ContactsMain. Only an
 * XhMainInfoResponse that reports success is stored in the shared model and followed by
 * setupMainUi. Every other outcome goes through onFailure.
 */
package com.ct.client.xiaohao.activity;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.XhMainInfoResponse;

class ContactsMainCallback implements ResultCallback {
    final ContactsMain activity;

    ContactsMainCallback(ContactsMain activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof XhMainInfoResponse) {
            XhMainInfoResponse response = (XhMainInfoResponse) object;
            if (response.isSuccess()) {
                MyApplication.xiaohaoModel.info.setFromResponse(response);
                activity.setupMainUi();
            } else {
                onFailure(null);
            }
        } else {
            onFailure(null);
        }
    }

    @Override
    public void onFailure(Object object) {
        // Failure shows a toast through the application context and closes the activity, so the
        // screen does not stay open without the info.
        ToastUtil.showToast(MyApplication.appContext, "获取小号信息失败！");
        activity.finish();
    }
}
