/*
 * Result handler for the unsubscribe task: on success it shows the response's description, clears
 * the virtual number from VirtualNoState and storage, then finishes the activity; on failure it
 * shows a no-connection message for a null response, or the response's trimmed description
 * otherwise. The context must be an Activity for the finish call.
 */
package com.ct.client.supercall;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.UnsubcribeVirtualNoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

final class UnsubscribeCallback implements ResultCallback {
    final Context context;

    UnsubscribeCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object response) {
        UnsubcribeVirtualNoResponse resp = (UnsubcribeVirtualNoResponse) response;
        CustomToast.createToast(this.context,resp.getResultDesc(), Toast.LENGTH_SHORT).show();

        // 注销并退出
        VirtualNoState.virPhone = "";
        VirtualNoState.clearStoredVirtualNo(this.context);
        VirtualNoState.clearVirtualNoState();
        ((Activity) this.context).finish();
    }

    @Override
    public void onFailure(Object response) {
        // A null response is treated as a network failure.
        if (response == null) {
            CustomToast.createToast(this.context,this.context.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
        } else {
            UnsubcribeVirtualNoResponse resp = (UnsubcribeVirtualNoResponse) response;
            CustomToast.createToast(this.context,Toolkits.nullToEmpty(resp.getResultDesc()).trim(), Toast.LENGTH_SHORT).show();
        }
    }
}
