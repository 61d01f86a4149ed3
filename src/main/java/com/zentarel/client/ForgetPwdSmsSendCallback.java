/*
 * Result callback for the different-network SMS send in ForgetPwdActivity: success starts a
 * countdown and locks the get-code button, and failure shows the server's description and unlocks
 * it.
 */
package com.zentarel.client;

import android.view.View;

import com.ct.client.communication.response.YwSmsSendResponse;
import com.ct.client.communication.task.ResultCallback;

class ForgetPwdSmsSendCallback implements ResultCallback {
   final ForgetPwdActivity activity;

   ForgetPwdSmsSendCallback(ForgetPwdActivity forgetPwdActivity) {
      this.activity = forgetPwdActivity;
   }

   @Override
   public void onSuccess(Object data) {
      // The countdown is an inner class of the activity, so it is created on the activity instance
      // with 60000 and 1000.
      this.activity.new DifferentCodeCountDownTimer(60000, 1000).start();
      this.activity.getCodeButtonDifferent.setEnabled(false);
      this.activity.codeMessageDifferent.setVisibility(View.VISIBLE);
   }

   @Override
   public void onFailure(Object data) {
      YwSmsSendResponse response = (YwSmsSendResponse)data;
      this.activity.showShortToast(response.getResultDesc());
      this.activity.getCodeButtonDifferent.setEnabled(true);
      this.activity.codeMessageDifferent.setVisibility(View.INVISIBLE);
   }
}
