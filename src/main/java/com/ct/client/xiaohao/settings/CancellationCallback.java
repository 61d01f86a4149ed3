/*
 * Handles the result of the number-cancellation request. On a successful response it navigates the
 * fragment onward, clears the stored login and closes the contacts screen. On failure it shows a
 * request-failed toast.
 */
package com.ct.client.xiaohao.settings;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.XhCancellationResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.xiaohao.activity.ContactsMain;

class CancellationCallback implements ResultCallback {
    final CancelNumberFragment fragment;

    CancellationCallback(CancelNumberFragment cancelNumberFragment) {
        this.fragment = cancelNumberFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        // Both checks must pass: a response of another type, or one reporting failure, does
        // nothing and shows no message.
        if ((obj instanceof XhCancellationResponse) && ((XhCancellationResponse) obj).isSuccess()) {
            this.fragment.navigateToContainer();
            MyApplication.xiaohaoModel.clearLogin();
            // Works through the static ContactsMain instance, so that screen must still exist when
            // the request returns.
            ContactsMain.instance.finish();
        }
    }

    @Override
    public void onFailure(Object obj) {
        ToastUtil.show(this.fragment.getActivity(), this.fragment.getString(R.string.tipForReqFailed));
    }
}
