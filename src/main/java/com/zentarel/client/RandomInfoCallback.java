/*
 * Result callback for the normal-mode code request in ForgetPwdActivity: success starts the
 * activity's countdown, disables the get-code button and shows the code message, and failure
 * reverses both and toasts the server's description.
 */
package com.zentarel.client;

import android.view.View;

import com.ct.client.communication.response.GetRandomInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class RandomInfoCallback implements ResultCallback {
   final ForgetPwdActivity activity;

   RandomInfoCallback(ForgetPwdActivity forgetPwdActivity) {
      this.activity = forgetPwdActivity;
   }

   @Override
   public void onSuccess(Object data) {
      this.activity.new CodeCountDownTimer(60000, 1000).start();
      this.activity.getCodeButton.setEnabled(false);
      this.activity.codeMessage.setVisibility(View.VISIBLE);
   }

   @Override
   public void onFailure(Object data) {
      // The failure payload is cast without a null check, so it must be a GetRandomInfoResponse.
      GetRandomInfoResponse response = (GetRandomInfoResponse)data;
      this.activity.showShortToast(response.getResultDesc());
      this.activity.getCodeButton.setEnabled(true);
      this.activity.codeMessage.setVisibility(View.INVISIBLE);
   }
}
