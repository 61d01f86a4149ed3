/*
 * Handles the verification code request. On success it starts a 60 s timer that ticks each second
 * and swaps the get-code button for the disabled countdown text. On failure it shows the
 * response's result description as a toast.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;

import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.communication.task.ResultCallback;

class RandomCodeCallback implements ResultCallback {
    final GetCodeClickListener parent;

    RandomCodeCallback(GetCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object obj) {
        CodeCountDownTimer timer = new CodeCountDownTimer(parent, 60000, 1000);
        timer.start();
        parent.btnGetText.setEnabled(false);
        parent.btnGetCode.setVisibility(View.GONE);
        parent.btnGetText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Object obj) {
        // The failure object is cast to GetRandomV2Response before its description is read.
        GetRandomV2Response response = (GetRandomV2Response) obj;
        parent.fragment.showToast(response.getResultDesc());
    }
}
