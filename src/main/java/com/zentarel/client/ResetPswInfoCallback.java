/*
 * Result callback for the reset-info request in ForgetPwdActivity: success goes straight to
 * onResetSuccess, and failure picks its handling by result code.
 */
package com.zentarel.client;

import android.widget.Toast;

import com.ct.client.communication.response.ResetPswInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class ResetPswInfoCallback implements ResultCallback {
   final ForgetPwdActivity activity;

   ResetPswInfoCallback(ForgetPwdActivity forgetPwdActivity) {
      this.activity = forgetPwdActivity;
   }

   @Override
   public void onSuccess(Object data) {
      this.activity.onResetSuccess();
   }

   @Override
   public void onFailure(Object data) {
      ResetPswInfoResponse response = (ResetPswInfoResponse)data;
      // Codes 001 and 002 get the activity's short toast, 6112 and 8105 get a long toast through
      // ToastUtil, and any other code, such as 9999, switches to the tearbook fragment.
      if (response.getResultCode().equals("001") || response.getResultCode().equals("002")) {
         this.activity.showShortToast(response.getResultDesc());
      } else if (response.getResultCode().equals("6112") || response.getResultCode().equals("8105")) {
         ToastUtil.makeText(this.activity.context, response.getResultDesc(), Toast.LENGTH_LONG).show();
      } else {
         this.activity.showTearbookFragment();
      }
   }
}
