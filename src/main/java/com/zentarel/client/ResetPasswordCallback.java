/*
 * Result callback for the password reset in ForgetPwdActivity: any failure shows a fixed toast,
 * while a success payload must also report isSuccess before onResetSuccess runs.
 */
package com.zentarel.client;

import com.ct.client.communication.response.YwPasswordResetResponse;
import com.ct.client.communication.task.ResultCallback;

class ResetPasswordCallback implements ResultCallback {
   final ForgetPwdActivity activity;

   ResetPasswordCallback(ForgetPwdActivity forgetPwdActivity) {
      this.activity = forgetPwdActivity;
   }

   @Override
   public void onSuccess(Object data) {
      YwPasswordResetResponse resResponse = (YwPasswordResetResponse)data;

      // A success callback whose response says otherwise is dropped with no message.
      if (resResponse.isSuccess()) {
         this.activity.onResetSuccess();
      }
   }

   @Override
   public void onFailure(Object data) {
      this.activity.showShortToast("重置密码失败!");
   }
}
