/*
 * Turns the outcome of a request into a short toast: the response's result description on success
 * or on a server error, or a no-connection message when a failure carries no data.
 */
package com.ct.client.test;

import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.response.UdbInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class UdbInfoCallback implements ResultCallback {

    final ApiTester host;

    UdbInfoCallback(ApiTester host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a UdbInfoResponse, or the cast throws.
        UdbInfoResponse res = (UdbInfoResponse) data;
        CustomToast.createToast(host.context, res.getResultDesc(), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onFailure(Object errData) {
        // Null failure data means no response arrived, so network_no_connect is shown.
        if (errData == null) {
            CustomToast.createToast(host.context, host.context.getResources()
                    .getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
        } else {
            UdbInfoResponse error = (UdbInfoResponse) errData;
            CustomToast.createToast(host.context, error.getResultDesc(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
