/*
 * Action callback that calls ForgetPwdActivity.setMode with true and the phoneEdit text as it
 * stands when the callback runs.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class PhoneConfirmCallback implements ActionCallback {
   final ForgetPwdActivity activity;

   PhoneConfirmCallback(ForgetPwdActivity forgetPwdActivity) {
      this.activity = forgetPwdActivity;
   }

   @Override
   public void onCallback() {
      this.activity.setMode(true, this.activity.phoneEdit.getText().toString());
   }
}
