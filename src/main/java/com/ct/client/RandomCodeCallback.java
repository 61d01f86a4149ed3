/*
 * Reacts to a random-code request. Success shows the result text, swaps the get-code button for a
 * disabled getCodeText and starts codeTimer. Failure shows a retry toast with the server's
 * description.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.communication.task.ResultCallback;

class RandomCodeCallback implements ResultCallback {
    final SwitchUserActivity activity;

    RandomCodeCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.loginResultText.setVisibility(View.VISIBLE);
        activity.getCodeButton.setVisibility(View.GONE);
        activity.getCodeText.setVisibility(View.VISIBLE);
        activity.getCodeText.setEnabled(false);
        activity.codeTimer.start();
    }

    @Override
    public void onFailure(Object result) {
        // On failure the result is cast to the response itself so its result description can be
        // read.
        GetRandomV2Response response = (GetRandomV2Response) result;
        String descript = response.getResultDesc();
        activity.showShortToast("出错了，再试一次吧," + descript);
    }
}
