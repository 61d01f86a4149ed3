/*
 * Shows the server's answer to a share record as a toast, using the titlebar's context.
 */
package com.ct.client.share.selfecomshare;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.AddShareInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class ShareInfoCallback implements ResultCallback {

    final UserIconShareTitlebar titlebar;

    ShareInfoCallback(UserIconShareTitlebar titlebar) {
        this.titlebar = titlebar;
    }

    @Override
    public void onSuccess(Object obj) {
        ToastUtil.show(titlebar.context, ((AddShareInfoResponse) obj).getResultDesc());
    }

    @Override
    public void onFailure(Object obj) {
        // A null failure result is treated as no network connection, and that string is shown.
        // Otherwise the response's own description is shown, as on success.
        if (obj == null) {
            ToastUtil.show(titlebar.context, titlebar.context.getResources().getString(R.string.network_no_connect));
            return;
        } else {
            ToastUtil.show(titlebar.context, ((AddShareInfoResponse) obj).getResultDesc());
            return;
        }
    }
}
