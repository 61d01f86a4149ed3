/*
 * Click callback for a RandomCodeChecker prompt: confirming asks ForgetPwdActivity to send a code
 * to the phone captured at construction, and cancelling does nothing.
 */
package com.zentarel.client;

import com.ct.client.common.util.RandomCodeChecker;

class ConfirmActionCallback implements RandomCodeChecker.ClickCallback {
   final ForgetPwdActivity activity;
   final String phone;

   ConfirmActionCallback(ForgetPwdActivity forgetPwdActivity, String str) {
      this.activity = forgetPwdActivity;
      this.phone = str;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConfirm() {
      this.activity.sendCode(this.phone);
   }
}
