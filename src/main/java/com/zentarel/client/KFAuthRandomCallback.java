/*
 * Result callback for the code request in KFAuthActivity: success shows the result message and
 * swaps the get-code button for a disabled countdown label, and failure shows the server's
 * description in a long toast.
 */
package com.zentarel.client;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class KFAuthRandomCallback implements ResultCallback {
   final KFAuthActivity activity;

   KFAuthRandomCallback(KFAuthActivity kFAuthActivity) {
      this.activity = kFAuthActivity;
   }

   @Override
   public void onSuccess(Object data) {
      this.activity.resultMessage.setVisibility(View.VISIBLE);
      // The timer is an inner class of the activity, created with 60000 and 1000 and started at
      // once.
      this.activity.new AuthCountDownTimer(60000, 1000).start();
      this.activity.countdownText.setEnabled(false);
      this.activity.getCodeButton.setVisibility(View.GONE);
      this.activity.countdownText.setVisibility(View.VISIBLE);
   }

   @Override
   public void onFailure(Object data) {
      GetRandomV2Response response = (GetRandomV2Response)data;
      ToastUtil.makeText(this.activity.context, response.getResultDesc(), Toast.LENGTH_LONG).show();
   }
}
