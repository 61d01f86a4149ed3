/*
 * Handles the result of the unsubscribe request. On success it shows the server's description,
 * clears the virtual number both in memory and in saved storage, and finishes the screen. On
 * failure, a null result is reported as no network connection; otherwise the response's
 * description is shown, with InputUtil.replaceNullWithError applied to it first.
 */
package com.ct.client.supercall;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.UnsubcribeVirtualNoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

final class UnsubscribeResultCallback implements ResultCallback {
    final Context context;

    UnsubscribeResultCallback(Context context) {
        this.context = context;
    }

    public void onSuccess(Object o) {
        UnsubcribeVirtualNoResponse response = (UnsubcribeVirtualNoResponse) o;
        String successTip = response.getResultDesc();
        ToastUtil.makeText(context, successTip, Toast.LENGTH_SHORT)
                .show();
        // The stored number is cleared before the context is cast to Activity and finished, so the
        // context must be an Activity.
        VirtualNoManager.virtualPhone = "";
        VirtualNoManager.clearSavedVirtualNo(context);
        VirtualNoManager.clearVirtualNo();
        ((Activity) context).finish();
    }

    public void onFailure(Object o) {
        UnsubcribeVirtualNoResponse response;
        // A null result means no response object arrived, so the network message is shown instead.
        if (o == null) {
            ToastUtil.makeText(
                    context,
                    context.getResources().getString(
                            R.string.network_no_connect), Toast.LENGTH_SHORT)
                    .show();
        } else {
            response = (UnsubcribeVirtualNoResponse) o;
            ToastUtil.makeText(
                    context,
                    InputUtil.replaceNullWithError(response.getResultDesc())
                            .trim(), Toast.LENGTH_SHORT).show();
        }
    }
}
